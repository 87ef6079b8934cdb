package base;

/**
 * Starts a StringBuilder with the given text.
 */
public class FileNameUtils {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
