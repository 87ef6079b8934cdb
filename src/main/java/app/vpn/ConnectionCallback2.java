package app.vpn;

/**
 * Receives VPN status changes and a final completion signal.
 */
public interface ConnectionCallback2 {

    /**
     * @param state ошибка VPN
     */
    void onStatus(VpnResult state);

    void onDone();


    /**
     * Callback instance with no operations inside
     */
    ConnectionCallback2 NONE = new ConnectionCallback2() {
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
