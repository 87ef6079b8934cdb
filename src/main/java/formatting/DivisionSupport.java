/*
 * Counts an int's digits in a radix; a minus sign counts too.
 */
package formatting;

public final class DivisionSupport {
    private DivisionSupport() {
    }

    public static int digitCount(int value, int radix) {
        return Integer.toString(value, radix).length();
    }
}
