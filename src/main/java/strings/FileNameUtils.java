package strings;

/**
 * Joins two strings into one.
 */
public class FileNameUtils {
    public static String join(String first, String second) {
        return first + second;
    }
}
