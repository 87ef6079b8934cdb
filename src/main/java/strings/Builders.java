package strings;

public final class Builders {
    private Builders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
