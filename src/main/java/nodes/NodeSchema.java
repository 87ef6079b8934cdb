package nodes;

/**
 * The fields a node group's schema declares.
 */
public final class NodeSchema {
    /**
     * Only a holder for Field; it is never instantiated.
     */
    private NodeSchema() {
    }

    public static final class Field {
        public final String name;

        public Field(String name) {
            this.name = name;
        }
    }
}
