package holders;

/**
 * Holds one value that is read and replaced in place.
 */
public class ValueHolder {
    /**
     * volatile makes a write visible to later reads on other threads, but a read followed by a
     * replace is not atomic.
     */
    public volatile Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
