package app.vpn;

/**
 * A listener for values of one type.
 */
public abstract class TypedListener<T> {
    /**
     * The class of values this listener accepts, readable at runtime despite type erasure.
     */
    public final Class<T> type;

    public TypedListener(Class<T> type) {
        this.type = type;
    }

    public abstract void onValue(T value);
}
