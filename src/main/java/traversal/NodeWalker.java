package traversal;

import java.util.Iterator;

/**
 * Walks a tree of nodes through their children.
 */
public final class NodeWalker {
    /**
     * Private constructor: the class only holds the nested interface.
     */
    private NodeWalker() {
    }

    /** The children of a node. */
    public interface ChildSource {
        Iterator iterate(boolean z, boolean z2, Object node);
    }
}
