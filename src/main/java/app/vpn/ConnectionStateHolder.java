package app.vpn;

import androidx.annotation.NonNull;

/**
 * Routes each status to deferred.h. onDone passes null to deferred.i, so the future carries no
 * value.
 */
public class ConnectionStateHolder implements ConnectionCallback2 {

    public final o3.b_2 deferred;

    public ConnectionStateHolder() {
        deferred = new o3.b_2(1);
    }

    public a4.k_2<Void> getFuture() {
        return (a4.k_2) deferred.B;
    }

    @Override
    public void onStatus(@NonNull VpnResult state) {
        deferred.h(state);
    }

    @Override
    public void onDone() {
        deferred.i(null);
    }
}
