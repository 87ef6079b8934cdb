package nodes;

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

    public java.util.Iterator<Node> iterator() {
        return java.util.Arrays.asList(children).iterator();
    }
}
