package app.vpn;

/**
 * States of the VPN connection, as the service reports them.
 */
public enum VpnState {
    IDLE,
    /**
     * The three CONNECTING states split connecting into permission, credential and tunnel steps.
     */
    CONNECTING_PERMISSIONS,
    CONNECTING_CREDENTIALS,
    CONNECTING_VPN,
    CONNECTED,
    DISCONNECTING,
    PAUSED
}
