package app.vpn;

/**
 * Receives VPN status changes and a final completion signal.
 */
public interface CompletionCallback {

    /**
     * @param state ошибка VPN
     */
    void onStatus(VpnResult state);

    /**
     * Signals the end without an error; CaptivePortalResponseCallback calls either this or
     * onStatus, never both.
     */
    void onDone();


    /**
     * Callback instance with no operations inside
     */
    CompletionCallback NONE = new CompletionCallback() {
        // NONE drops both calls.
        @Override
        public void onStatus(VpnResult state) {
            // no-op
        }

        @Override
        public void onDone() {
            // no-op
        }
    };
}
