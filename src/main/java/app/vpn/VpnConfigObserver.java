package app.vpn;

import android.content.Context;

import app.sync.DelegatingCallback;

import unified.vpn.sdk.VpnConfigProvider;

/**
 * Watches the VPN config provider URI, including descendant URIs, and refetches the config
 * whenever it changes, but only once a callback and a registry are set.
 */
public class VpnConfigObserver implements Marker {

    public DelegatingCallback callback;

    public VpnConfigObserver(Context context) {
        // The observer registers itself; changes arrive on the main thread.
        new UriChangeObserver(context, VpnConfigProvider.getUri(context), null, message -> {
                if (callback != null) {
                    VpnConfigController controller = (VpnConfigController) callback.target;
                    if (controller.registry != null) {
                        controller.fetchConfig(controller.registry, false);
                    }
                }
        });
    }

}
