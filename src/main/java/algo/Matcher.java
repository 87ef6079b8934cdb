package algo;

/**
 * Matches two structures slot by slot.
 */
public final class Matcher {
    private Matcher() {
    }

    public interface SlotComparator {
        /**
         * Answers whether first and second hold the same thing at index.
         */
        boolean isSameAt(Object first, Object second, int index);
    }
}
