/*
 * Holds a fixed array of child nodes and iterates over them in order. SLOTS is a shared, empty
 * slot table.
 */
package tree;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A node of a tree with its children.
 */
public final class TreeNode implements Iterable<TreeNode> {
    public static final TreeNodes.Slot[][] SLOTS = new TreeNodes.Slot[0][];

    private final TreeNode[] children;

    public TreeNode(TreeNode... children) {
        this.children = children;
    }

    @Override
    public Iterator<TreeNode> iterator() {
        // The iterator comes from a fixed-size list, so its remove throws
        // UnsupportedOperationException.
        return Arrays.asList(children).iterator();
    }
}
