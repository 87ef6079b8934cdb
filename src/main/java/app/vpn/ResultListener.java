package app.vpn;

/**
 * Listener of the objects the SDK broadcasts to its own process.
 */
public interface ResultListener {
    /**
     * Its type depends on what was broadcast; check it before casting.
     */
    void onResult(Object result);
}
