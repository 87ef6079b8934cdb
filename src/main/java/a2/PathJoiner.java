package a2;

/**
 * Joins two parts of a path into one string.
 */
public class PathJoiner {
    /**
     * No separator is inserted, so "a" and "b" join to "ab".
     */
    public static String join(String first, String second) {
        return first + second;
    }
}
