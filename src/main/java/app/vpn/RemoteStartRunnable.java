package app.vpn;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class RemoteStartRunnable implements Runnable {
    public final unified.vpn.sdk.l0_2 service;
    public final String token;
    public final String serverId;
    public final unified.vpn.sdk.StartCallback request;
    public final Bundle extras;
    public final CompletionCallback callback;
    public final unified.vpn.sdk.f0_2 listener;

    @Override
    public final void run() {
        unified.vpn.sdk.l0_2 service2 = this.service;
        String token2 = this.token;
        String serverId2 = this.serverId;
        unified.vpn.sdk.StartCallback request2 = this.request;
        Bundle extras2 = this.extras;
        CompletionCallback callback2 = this.callback;
        unified.vpn.sdk.f0_2 listener2 = this.listener;
        Objects.requireNonNull(service2);
        try {
            service2.B.i(token2, serverId2, false, request2, extras2, callback2);
        } catch (Throwable e) {
            try {
                // Never runs; it only lets the compiler accept the RemoteException catch below.
                if (false) {
                    throw (RemoteException) null;
                }
                service2.F.errorWithMessage(e, "");
                // The listener receives the failure cast to a VpnResult, so remote callers always
                // get a result even when connecting throws.
                listener2.w2(new ProfileParcel(VpnResult.cast(e)));
            } catch (RemoteException e1) {
                // A RemoteException from reporting is rethrown wrapped, carrying the original
                // connect error as its cause.
                throw new RuntimeException(e);
            }
        }
    }

    public RemoteStartRunnable(unified.vpn.sdk.l0_2 service2, String token2, String serverId2, unified.vpn.sdk.StartCallback request2, Bundle extras2, CompletionCallback callback2, unified.vpn.sdk.f0_2 listener2) {
        this.service = service2;
        this.token = token2;
        this.serverId = serverId2;
        this.request = request2;
        this.extras = extras2;
        this.callback = callback2;
        this.listener = listener2;
    }
}
