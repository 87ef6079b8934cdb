package d1;

/**
 * Joins four parts of a file name into one string.
 */
public class FileNameBuilder {
    public static String build(String first, String second, String third, String fourth) {
        // Plain concatenation: null parts appear as "null", and ("a", "_", "1", ".mp4") gives
        // "a_1.mp4".
        return first + second + third + fourth;
    }
}
