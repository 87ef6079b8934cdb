package app.vpn;

import java.io.Serializable;

/**
 * The SDK's service config: the classes that build the VPN and its transport, the listener told
 * when the service is ready, and the event handed to the service.
 */
public class SdkConfig implements Serializable {
    /**
     * The class is Serializable, so each field's object must be serializable too, or writing the
     * config fails.
     */
    private final ClassSpec<? extends VpnFactory> vpnFactory;
    private final ClassSpec<? extends VpnConnectionFactory> transportFactory;
    private final ClassSpec<? extends ReadyListener> readyListener;
    /**
     * The event handed on to the service.
     */
    private final ServiceEvent event;

    public SdkConfig(ClassSpec<? extends VpnFactory> vpnFactory, ClassSpec<? extends VpnConnectionFactory> transportFactory,
                     ClassSpec<? extends ReadyListener> readyListener, ServiceEvent event) {
        this.vpnFactory = vpnFactory;
        this.transportFactory = transportFactory;
        this.readyListener = readyListener;
        this.event = event;
    }

    public ClassSpec<? extends VpnFactory> getVpnFactory() {
        return vpnFactory;
    }

    public ClassSpec<? extends VpnConnectionFactory> getTransportFactory() {
        return transportFactory;
    }

    public ClassSpec<? extends ReadyListener> getReadyListener() {
        return readyListener;
    }

    public ServiceEvent getEvent() {
        return event;
    }
}
