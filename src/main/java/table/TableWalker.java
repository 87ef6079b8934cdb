package table;

/**
 * Walks a tree of nodes by asking the visitor for each child.
 */
public final class TableWalker {
    /**
     * Only a holder for Visitor; it is never instantiated.
     */
    private TableWalker() {
    }

    public interface Visitor {
        Object childAt(Object node, int index);
    }
}
