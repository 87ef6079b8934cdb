package text;

public final class Concat {
    private Concat() {
    }

    /**
     * Appends the number and the closing text, and returns the whole message.
     */
    public static String finish(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
