package util;

/**
 * Appends two parts to a StringBuilder and returns the whole text.
 */
public class StringAppender {
    public static String concat(StringBuilder builder, String first, String second) {
        // The builder keeps the appended parts; a null part appends "null".
        return builder.append(first).append(second).toString();
    }
}
