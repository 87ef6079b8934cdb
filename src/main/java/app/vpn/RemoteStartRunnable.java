/*
 * Runnable that starts the VPN through the service stub's controller with the stored location,
 * reason, policy, extras and completion callback. Any throwable from start is logged and reported
 * to the remote listener as a ProfileParcel built from VpnResult.cast. The completion callback is
 * not told of that failure here.
 */
package app.vpn;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class RemoteStartRunnable implements Runnable {
    public final unified.vpn.sdk.VpnServiceStub service;
    public final String virtualLocation;
    public final String reason;
    public final unified.vpn.sdk.AppPolicy policy;
    public final Bundle extras;
    public final CompletionCallback callback;
    public final unified.vpn.sdk.RemoteResultListener listener;

    @Override
    public final void run() {
        unified.vpn.sdk.VpnServiceStub service = this.service;
        String virtualLocation = this.virtualLocation;
        String reason = this.reason;
        unified.vpn.sdk.AppPolicy policy = this.policy;
        Bundle extras = this.extras;
        CompletionCallback callback = this.callback;
        unified.vpn.sdk.RemoteResultListener listener = this.listener;
        Objects.requireNonNull(service);
        try {
            service.controller.start(virtualLocation, reason, false, policy, extras, callback);
        } catch (Throwable e) {
            try {
                service.logger.errorWithMessage(e, "");
                listener.onFailure(new ProfileParcel(VpnResult.cast(e)));
            } catch (RemoteException e1) {
                // If delivering the failure to the listener throws RemoteException, the original
                // start error, not the RemoteException, is wrapped and thrown out of run().
                throw new RuntimeException(e);
            }
        }
    }

    public RemoteStartRunnable(unified.vpn.sdk.VpnServiceStub service, String virtualLocation, String reason, unified.vpn.sdk.AppPolicy policy, Bundle extras, CompletionCallback callback, unified.vpn.sdk.RemoteResultListener listener) {
        this.service = service;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.policy = policy;
        this.extras = extras;
        this.callback = callback;
        this.listener = listener;
    }
}
