package b;

/**
 * Joins a text and a number, and boxes an int.
 */
public class a_2 {
    public static String f(String start, int value) {
        return start + value;
    }

    public static Integer d(int value) {
        return Integer.valueOf(value);
    }
}
