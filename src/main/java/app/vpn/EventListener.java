/*
 * Receives VPN results through onStatus and VPN state changes through onUpdate.
 */
package app.vpn;

public interface EventListener {
    void onStatus(VpnResult result);

    void onUpdate(VpnState info);
}
