package app.vpn;

public final class NoOpListener implements ServiceStateListener {
    public static final NoOpListener instance = new NoOpListener();

    /**
     * Ignores every event; the local value is never used.
     */
    @Override
    public final void onEvent(okhttp3.OkHttpClient.Builder event) {
        int flags = ServiceConstants.DEFAULT_FLAGS;
    }
}
