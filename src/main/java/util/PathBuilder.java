package util;

public final class PathBuilder {
    private PathBuilder() {
    }

    /**
     * Appends both parts to the builder and returns the joined text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
