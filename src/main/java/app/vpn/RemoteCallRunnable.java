/*
 * Runnable that forwards a profile update to the stub's controller, carrying transport id, reason
 * and extras, with the listener passed along to receive the result. Any throwable from that call
 * is logged and sent to the same listener as a failure ProfileParcel.
 */
package app.vpn;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class RemoteCallRunnable implements Runnable {
	public final unified.vpn.sdk.VpnServiceStub service;
	public final String transportId;
	public final String reason;
	public final Bundle extras;
	public final unified.vpn.sdk.RemoteResultListener callback;

	public RemoteCallRunnable(unified.vpn.sdk.VpnServiceStub stub,
							  String transportId, String reason,
							  Bundle extras,
							  unified.vpn.sdk.RemoteResultListener callback) {
		this.service = stub;
		this.transportId = transportId;
		this.reason = reason;
		this.extras = extras;
		this.callback = callback;
	}

	@Override
	public final void run() {
		unified.vpn.sdk.VpnServiceStub stub = this.service;
		String transportId = this.transportId;
		String reason = this.reason;
		Bundle bundle = this.extras;
		unified.vpn.sdk.RemoteResultListener callback = this.callback;
		// A null stub throws here, before the try, so the listener is not told.
		Objects.requireNonNull(stub);
		try {
			stub.controller.updateProfile(transportId, reason, bundle, callback);
		} catch (Throwable th) {
			try {
				stub.logger.errorWithMessage(th, "");
				callback.onFailure(new ProfileParcel(VpnResult.cast(th)));
			} catch (RemoteException e) {
				// If delivering the failure throws RemoteException, the original throwable, not
				// the remote one, is wrapped and escapes run.
				throw new RuntimeException(th);
			}
		}
	}
}
