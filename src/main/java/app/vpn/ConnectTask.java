package app.vpn;

import android.os.Bundle;

import tasks.ConnectionCallback;
import bolts.Continuation;
import bolts.Task;

/**
 * Continuation that ignores the incoming task and starts a connection, then chains ConnectAction
 * on success.
 */
public final class ConnectTask implements Continuation {
	public final ConnectionCallback connectionCallback;
	public final String connectionName;
	public final Bundle extras;
	public final unified.vpn.sdk.b_2 options;
	public final String profileId;
	public final unified.vpn.sdk.t1 service;

	public ConnectTask(unified.vpn.sdk.t1 service, String profileId, String connectionName, unified.vpn.sdk.b_2 options, Bundle bundle, ConnectionCallback resultCallback) {
		this.service = service;
		this.profileId = profileId;
		this.connectionName = connectionName;
		this.options = options;
		this.extras = bundle;
		this.connectionCallback = resultCallback;
	}

	@Override
	public final Object then(final Task task) {
		final unified.vpn.sdk.t1 connectTask = service;
		// A failure of the connect task skips ConnectAction, because onSuccess does not run on
		// fault or cancel.
		return connectTask.i.b(connectTask.h, this.profileId, this.connectionName, connectTask.b.d,
						this.options, this.extras, false, this.connectionCallback)
				.onSuccess(new ConnectAction(connectTask, this.extras, this.connectionCallback),
						Task.IMMEDIATE_EXECUTOR, null);
	}
}
