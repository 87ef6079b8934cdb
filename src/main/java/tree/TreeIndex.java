package tree;

/**
 * Looks up the type of the entry at a position.
 */
public final class TreeIndex {
    /**
     * Not instantiated; it only groups the Lookup interface.
     */
    private TreeIndex() {
    }

    public interface Lookup {
        int typeAt(int position);
    }
}
