package h;

/**
 * Joins three parts of a path into one string.
 */
public class PathHelper {
    public static String join(String first, String second, String third) {
        // No separator is added: join("a", "/", "b") gives "a/b", and join("a", "b", "c") gives
        // "abc".
        return first + second + third;
    }
}
