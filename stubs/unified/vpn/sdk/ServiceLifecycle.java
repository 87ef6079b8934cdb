package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's hold while a start runs; the start takes it, its end releases it. */
public class ServiceLifecycle {
    public volatile boolean held;

    public void release() {
        held = false;
    }
}
