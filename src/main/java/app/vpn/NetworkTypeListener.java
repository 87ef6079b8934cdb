package app.vpn;

import android.content.Context;

/**
 * Forwards the current network type to the remote callback on each network change.
 */
public class NetworkTypeListener implements NetworkStateListener {
    public final Context context;
    public NetworkListener listener;
    public final NetworkConfigFactory store;
    public RemoteCallback<Integer> callback;
    public final ServiceHost networkState;

    @Override
    public void onNetworkChange(NetworkStateProvider networkStateProvider) {
        int result = networkState.getNetworkType(null);
        RemoteCallback<Integer> callback = this.callback;
        // With no callback set the result is dropped. Exceptions from the callback are swallowed
        // so they cannot escape onNetworkChange.
        if (callback != null) {
            try {
                callback.accept(b.Values.box(result));
            } catch (Exception e) {
            }
        }

    }

    public NetworkTypeListener(Context context, ServiceHost networkState, NetworkConfigFactory store) {
        this.context = context;
        this.store = store;
        this.networkState = networkState;
    }
}
