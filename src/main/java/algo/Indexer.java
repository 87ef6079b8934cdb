package algo;

/**
 * Maps positions of a packed table to values.
 */
public final class Indexer {
    private Indexer() {
    }

    public interface IndexFunction {
        /**
         * Takes a position and returns the value stored for it.
         */
        int index(int index);
    }
}
