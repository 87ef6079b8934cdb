package unified.vpn.sdk;

import app.vpn.RemoteCallback;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the client's hold on the bound VPN service; each binding is passed to serviceCallback. */
public class ServiceBinderHolder {
    /** Told of the service each time the client binds it. */
    public volatile RemoteCallback<RemoteVpnService> serviceCallback;
}
