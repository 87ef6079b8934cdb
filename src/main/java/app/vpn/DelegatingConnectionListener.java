/*
 * Forwards each status and completion callback unchanged to the delegate given at construction.
 */
package app.vpn;

import androidx.annotation.NonNull;

public class DelegatingConnectionListener implements CompletionCallback {

    /**
     * Calls go straight through, so delegate must be non-null before any callback arrives.
     */
    public final CompletionCallback delegate;

    public DelegatingConnectionListener(@NonNull unified.vpn.sdk.ConnectTask connectTask,
                                        CompletionCallback delegate) {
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
