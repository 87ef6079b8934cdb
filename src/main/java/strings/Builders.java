package strings;

/**
 * Starts a StringBuilder with the given text.
 */
public class Builders {
    public static StringBuilder create(String start) {
        // A null start throws NullPointerException.
        return new StringBuilder(start);
    }
}
