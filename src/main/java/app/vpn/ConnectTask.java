/*
 * Continuation that, once run, loads start credentials through the service's startCredentials. It
 * uses the service context, the current session from its state holder, and the stored profile id,
 * connection name, app policy, extras and cancellation token. It then chains ConnectAction with
 * the same extras and token. The incoming task's result is never read, and the chained task is
 * returned so the caller waits on the whole sequence.
 */
package app.vpn;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

public final class ConnectTask implements Continuation {
	public final CancellationToken token;
	public final String connectionName;
	public final Bundle extras;
	public final unified.vpn.sdk.AppPolicy policy;
	public final String profileId;
	public final unified.vpn.sdk.ConnectTask service;

	public ConnectTask(unified.vpn.sdk.ConnectTask service, String profileId, String connectionName, unified.vpn.sdk.AppPolicy policy, Bundle bundle, CancellationToken token) {
		this.service = service;
		this.profileId = profileId;
		this.connectionName = connectionName;
		this.policy = policy;
		this.extras = bundle;
		this.token = token;
	}

	@Override
	public final Object then(final Task task) {
		final unified.vpn.sdk.ConnectTask connectTask = service;
		// A failure of the connect task skips ConnectAction, because onSuccessTask does not run on
		// fault or cancel.
		return connectTask.startCredentials.load(connectTask.context, this.profileId, this.connectionName, connectTask.stateHolder.session,
						this.policy, this.extras, false, this.token)
				.onSuccessTask(new ConnectAction(connectTask, this.extras, this.token));
	}
}
