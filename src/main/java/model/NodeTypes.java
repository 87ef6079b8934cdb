package model;

import nodes.Node;

/**
 * Every kind a node can be.
 */
public final class NodeTypes {
    /**
     * One array shared by all callers; a write into it changes it for everyone.
     */
    public static final Node.Kind[] KINDS = Node.Kind.values();

    private NodeTypes() {
    }
}
