package app.vpn;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Continuation that ignores the incoming task and starts a connection, then chains ConnectAction
 * on success.
 */
public final class ConnectTask implements Continuation {
	public final CancellationToken connectionCallback;
	public final String connectionName;
	public final Bundle extras;
	public final unified.vpn.sdk.StartCallback options;
	public final String profileId;
	public final unified.vpn.sdk.ConnectTask service;

	public ConnectTask(unified.vpn.sdk.ConnectTask service, String profileId, String connectionName, unified.vpn.sdk.StartCallback options, Bundle bundle, CancellationToken resultCallback) {
		this.service = service;
		this.profileId = profileId;
		this.connectionName = connectionName;
		this.options = options;
		this.extras = bundle;
		this.connectionCallback = resultCallback;
	}

	@Override
	public final Object then(final Task task) {
		final unified.vpn.sdk.ConnectTask connectTask = service;
		// A failure of the connect task skips ConnectAction, because onSuccessTask does not run on
		// fault or cancel.
		return connectTask.i.b(connectTask.context, this.profileId, this.connectionName, connectTask.stateHolder.session,
						this.options, this.extras, false, this.connectionCallback)
				.onSuccessTask(new ConnectAction(connectTask, this.extras, this.connectionCallback));
	}
}
