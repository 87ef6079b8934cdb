package tree;

/**
 * The slots of tree nodes, by the index of the child they hold.
 */
public final class TreeNodes {
    private TreeNodes() {
    }

    public static final class Slot {
        public final int index;

        /**
         * The index is fixed at construction and names the child this slot holds.
         */
        public Slot(int index) {
            this.index = index;
        }
    }
}
