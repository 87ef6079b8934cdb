/*
 * Wraps a fixed array of child nodes and exposes it both as an Object array and as an iterator.
 * SCHEMA_FIELDS declares a single schema field, named children.
 */
package nodes;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A group of child nodes.
 */
public class NodeGroup {
    public static final NodeSchema.Field[] SCHEMA_FIELDS = {new NodeSchema.Field("children")};

    private final Node[] children;

    public NodeGroup(Node... children) {
        this.children = children;
    }

    public Object[] children() {
        return children;
    }

    public Iterator<Node> iterator() {
        return Arrays.asList(children).iterator();
    }
}
