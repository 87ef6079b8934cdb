package shapes;

/**
 * A node whose type takes arguments.
 */
public final class ShapeNode {
    private final Type type;

    public ShapeNode(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /** A type and its arguments. */
    public static final class Type {
        private final ArgumentSlot[] arguments;

        public Type(ArgumentSlot... arguments) {
            this.arguments = arguments;
        }

        public Object[] getArguments() {
            // Returns the live array; storing anything but an ArgumentSlot into it throws
            // ArrayStoreException.
            return arguments;
        }
    }
}
