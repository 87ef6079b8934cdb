package format;

/**
 * Appends a string, a character and a second string to a StringBuilder.
 */
public class SeparatorAppender {
    public static void append(StringBuilder builder, String first, char separator, String second) {
        // A null string is appended as the text "null".
        builder.append(first).append(separator).append(second);
    }
}
