package shapes;

/**
 * A type argument of a shape, known by its id.
 */
public final class ArgumentSlot {
    public final int id;

    public ArgumentSlot(int id) {
        // There is no equals: two slots with one id still compare unequal.
        this.id = id;
    }
}
