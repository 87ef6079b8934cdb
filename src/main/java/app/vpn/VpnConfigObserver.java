package app.vpn;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import app.sync.DelegatingCallback;

import unified.vpn.sdk.VpnConfigProvider;

/**
 * Watches the VPN config provider URI, including descendant URIs, and refetches the config
 * whenever it changes, but only once a callback and a listener are set.
 */
public class VpnConfigObserver implements Marker {

    public DelegatingCallback callback;

    public VpnConfigObserver(Context context) {
        // Handler() binds to the constructing thread's looper, so this must be constructed on a
        // thread that has one.
        ContentObserver contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (callback != null) {
                    VpnConfigController delegate = (VpnConfigController) callback.target;
                    if (delegate.listener != null) {
                        delegate.fetchConfig(delegate.listener, false);
                    }
                }
            }
        };
        context.getContentResolver().registerContentObserver(
                VpnConfigProvider.getUri(context),
                true,
                contentObserver);
    }

}
