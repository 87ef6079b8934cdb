package app.vpn;

import androidx.annotation.NonNull;

/**
 * Forwards every callback unchanged to the delegate. The connectTask argument is not kept.
 */
public class DelegatingConnectionListener implements ConnectionCallback2 {

    public final ConnectionCallback2 delegate;

    public DelegatingConnectionListener(@NonNull unified.vpn.sdk.ConnectTask connectTask,
                                        ConnectionCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStatus(@NonNull VpnResult state) {
        delegate.onStatus(state);
    }

    @Override
    public void onDone() {
        delegate.onDone();
    }
}
