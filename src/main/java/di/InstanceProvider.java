package di;

/**
 * Supplies an instance of T on each get.
 */
public interface InstanceProvider<T> {
    /**
     * Whether each get returns a new instance or a shared one is left to the implementation.
     */
    T get();
}
