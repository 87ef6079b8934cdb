package b;

/**
 * Joins a text and a number.
 */
public class a_2 {
    public static String f(String start, int value) {
        return start + value;
    }
}
