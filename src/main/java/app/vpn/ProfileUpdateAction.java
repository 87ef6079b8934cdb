/*
 * Callback that starts a profile update only when the reported state is CONNECTED. It runs
 * ProfileUpdateTask after the client's service task and sends the final outcome to the
 * CompletionCallback through ActionTask's default branch, selected by kind 2. An error or any
 * other state goes straight to the callback's onStatus.
 */
package app.vpn;

import android.os.Bundle;

import bolts.Task;
import unified.vpn.sdk.WrongStateException;

public class ProfileUpdateAction implements TypedCallback {
	public final CompletionCallback callback;
	public final unified.vpn.sdk.RemoteServiceClient client;
	public final String name;
	public final String value;
	public final Bundle extras;

	public ProfileUpdateAction(final unified.vpn.sdk.RemoteServiceClient client,
							   final CompletionCallback connectionCallback,
							   final String name, final String value, final Bundle bundle) {
		this.client = client;
		this.callback = connectionCallback;
		this.name = name;
		this.value = value;
		this.extras = bundle;
	}

	@Override
	public void onError(final VpnResult result) {
		this.callback.onStatus(result);
	}

	@Override
	public void onSuccess(final Object obj) {
		// This is a reference comparison, so only the CONNECTED constant passes; null or any other
		// object reports WrongStateException.
		if (obj != VpnState.CONNECTED) {
			this.callback.onStatus(new WrongStateException("Wrong state to call update"));
		} else {
			// The update chain runs immediately, but the final result is dispatched on the
			// client's callbackExecutor.
			this.client.getService()
					.continueWithTask(new ProfileUpdateTask(this, this.name, this.value, this.extras))
					.continueWith(new ActionTask(this.client, this.callback, 2), this.client.callbackExecutor);
		}
	}
}
