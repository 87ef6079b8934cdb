package app.vpn;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

/**
 * Makes the remote call and, on failure, reports the error to the status callback instead of
 * throwing it.
 */
public final class RemoteCallRunnable implements Runnable {
	public final unified.vpn.sdk.l0_2 service;
	public final String transportId;
	public final String reason;
	public final Bundle extras;
	public final unified.vpn.sdk.f0_2 callback;

	public RemoteCallRunnable(unified.vpn.sdk.l0_2 vpnTunnelSession,
							  String transportId, String reason,
							  Bundle extras,
							  unified.vpn.sdk.f0_2 vpnStatusCallback) {
		this.service = vpnTunnelSession;
		this.transportId = transportId;
		this.reason = reason;
		this.extras = extras;
		this.callback = vpnStatusCallback;
	}

	@Override
	public final void run() {
		unified.vpn.sdk.l0_2 vpnTunnelSession = this.service;
		String transportId = this.transportId;
		String reason = this.reason;
		Bundle bundle = this.extras;
		unified.vpn.sdk.f0_2 vpnStatusCallback = this.callback;
		Objects.requireNonNull(vpnTunnelSession);
		try {
			vpnTunnelSession.B.k(transportId, reason, bundle, vpnStatusCallback);
		} catch (Throwable th) {
			try {
				vpnTunnelSession.F.errorWithMessage(th, "");
				// If reporting the error itself fails remotely, the original error is rethrown
				// wrapped in a RuntimeException.
				vpnStatusCallback.w2(new ProfileParcel(VpnResult.cast(th)));
			} catch (RemoteException e) {
				throw new RuntimeException(th);
			}
		}
	}
}
