package strings;

/**
 * Joins two strings into one.
 */
public class Joiner {
    public static String join(String first, String second) {
        // A null argument joins as "null", so "a" and null give "anull".
        return first + second;
    }
}
