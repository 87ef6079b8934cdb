package text;

/**
 * Joins two strings into one.
 */
public class Strings {
    public static String concat(String first, String second) {
        // A null part becomes "null" in the text, as in any Java string concatenation.
        return first + second;
    }
}
