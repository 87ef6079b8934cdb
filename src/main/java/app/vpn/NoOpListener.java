package app.vpn;

public final class NoOpListener implements ServiceStateListener {
    public static final NoOpListener instance = new NoOpListener();

    /**
     * Ignores every event; the local value is never used.
     */
    @Override
    public final void onEvent(rd.x_2.a_2 event) {
        int flags = ServiceConstants.DEFAULT_FLAGS;
    }
}
