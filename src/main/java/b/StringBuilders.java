package b;

/**
 * Starts a StringBuilder with the given text.
 */
public class StringBuilders {
    /**
     * Both methods behave the same, starting the builder with the given text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
