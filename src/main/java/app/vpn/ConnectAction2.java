package app.vpn;

import android.os.Bundle;

import bolts.Task;
import unified.vpn.sdk.WrongStateException;

/**
 * Runs a profile update only once the reported state is CONNECTED; every other state or error is
 * reported to the callback as a status.
 */
public class ConnectAction2 implements ResultCallback3 {
	public final CompletionCallback callback;
	public final unified.vpn.sdk.RemoteServiceClient sdk;
	public final String sessionId;
	public final String sessionToken;
	public final Bundle extras;

	public ConnectAction2(final unified.vpn.sdk.RemoteServiceClient sdk,
						  final CompletionCallback connectionCallback,
						  final String sessionId, final String sessionToken, final Bundle bundle) {
		this.sdk = sdk;
		this.callback = connectionCallback;
		this.sessionId = sessionId;
		this.sessionToken = sessionToken;
		this.extras = bundle;
	}

	@Override
	public void onError(final VpnResult result) {
		this.callback.onStatus(result);
	}

	@Override
	public void onSuccess(final Object obj) {
		// Identity comparison against the enum constant; any other state, including null, is
		// treated as wrong.
		if (obj != VpnState.CONNECTED) {
			this.callback.onStatus(new WrongStateException("Wrong state to call update"));
		} else {
			// The update chain runs immediately, but the final result is dispatched on the sdk's
			// executor n.
			this.sdk.a()
					.continueWithTask(new ProfileUpdateTask(this, this.sessionId, this.sessionToken, this.extras))
					.continueWith(new ActionTask(this.sdk, this.callback, 2), this.sdk.n);
		}
	}
}
