/*
 * Registration contract for transport factories and ready listeners, plus delivery of service
 * events.
 */
package app.vpn;

public interface ServiceRegistry {

    void register(VpnFactory vpnFactory, VpnConnectionFactory transportFactory);

    void register(ReadyListener readyListener);

    void onEvent(ServiceEvent event);
}
