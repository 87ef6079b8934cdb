package app.vpn;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import unified.vpn.sdk.VpnConfigProvider;

/**
 * Watches the VPN config provider URI, including descendant URIs, and refetches the config
 * whenever it changes, but only once a callback and a listener are set.
 */
public class VpnConfigObserver implements Marker {

    public f6.s callback;

    public VpnConfigObserver(Context context) {
        // Handler() binds to the constructing thread's looper, so this must be constructed on a
        // thread that has one.
        ContentObserver contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (callback != null) {
                    VpnConfigController delegate = (VpnConfigController) callback.A;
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
