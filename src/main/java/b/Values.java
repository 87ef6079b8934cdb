package b;

/**
 * Joins a text and a number, and boxes an int.
 */
public class Values {
    public static String join(String start, int value) {
        // String concatenation, so join("id", 7) gives "id7".
        return start + value;
    }

    public static Integer box(int value) {
        // valueOf always returns cached instances for -128 to 127.
        return Integer.valueOf(value);
    }
}
