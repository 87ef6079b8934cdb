package service;

import app.vpn.ServiceCallbacks;

/**
 * The link to the service the SDK's requests go through.
 */
public class ServiceLink {
    public final ServiceCallbacks callbacks;

    public ServiceLink(ServiceCallbacks callbacks) {
        // The callbacks are final and kept as given.
        this.callbacks = callbacks;
    }
}
