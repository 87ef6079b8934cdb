package text;

/**
 * Appends a number and a closing text to a StringBuilder and returns the whole text.
 */
public class Concat {
    public static String finish(StringBuilder builder, int value, String end) {
        // Builder "n=", value 5 and end ";" give "n=5;"; the builder keeps the appended text.
        return builder.append(value).append(end).toString();
    }
}
