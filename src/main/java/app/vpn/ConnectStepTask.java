/*
 * Builds the service's connect pipeline once a cancellation token is available. It takes the token
 * from the previous task and reads the current state. It then chains download, connect, result
 * capture, cancellation, tracking, credential preloading and completion steps. The whole chain is
 * stored in the service's startTask.
 */
package app.vpn;

import android.os.Bundle;

import java.util.concurrent.Executor;

import app.callbacks.CancelAction;
import unified.vpn.sdk.ConnectionEventTracker;

public final class ConnectStepTask implements bolts.Continuation{

    public final unified.vpn.sdk.ConnectTask service;
    public final Bundle extras;
    public final String profileId;
    public final String serverProtocol;
    public final unified.vpn.sdk.AppPolicy callback;
    public final ConnectionEventTracker tracker;

    @Override
    public final Object then(final bolts.Task task) {
        bolts.CancellationToken token = (bolts.CancellationToken) task.getResult();
        // Registers a CancelAction on the service watcher, so cancelling the token reaches the
        // watcher.
        token.register(new CancelAction(this.service.watcher, 2));
        // Shared holder passed to both the result step and the completion step, letting a value
        // cross the stages between them.
        bolts.Capture tokenSource = new bolts.Capture();
        bolts.Task stateTask = bolts.Task.forResult(this.service.stateProvider.getState()).continueWithTask(new DispatchTask(this.service, token, 3), this.service.executor, token);
        ServiceStep serviceStep = new ServiceStep(this.service, 1);
        Executor immediate = new DirectExecutor();
        // In bolts, onSuccess and onSuccessTask steps are skipped once an earlier step fails or is
        // cancelled, while continueWithTask steps always run. That is why the tracker and
        // completion steps still see failures. Steps given the token are also skipped after it is
        // cancelled.
        this.service.startTask = stateTask.onSuccess(serviceStep, immediate, null)
                .onSuccessTask(new DownloadContinuation(this.service, this.extras, token, 1), immediate, null)
                .onSuccessTask(new ConnectTask(this.service, this.profileId, this.serverProtocol, this.callback, this.extras, token), immediate, null)
                .onSuccessTask(new ResultContinuation(this.service, tokenSource, 3), this.service.executor, token)
                .onSuccessTask(new CancellableStep(this.service, token, 1), this.service.executor, token)
                .continueWithTask(new TrackerStep(this.service, this.tracker, 2), this.service.executor, null)
                .onSuccessTask(new PreloadCredentialsTask(this.service, this.profileId, this.extras), immediate, null)
                .continueWithTask(new CompletionStep(this.service, this.extras, this.serverProtocol, tokenSource), this.service.executor, null);
        // The continuation's own result is unused; the work it starts lives in startTask.
        return null;
    }

    public ConnectStepTask(final unified.vpn.sdk.ConnectTask service, final Bundle extras, final String profileId, final String serverProtocol, final unified.vpn.sdk.AppPolicy callback, final ConnectionEventTracker tracker) {

        this.service = service;
        this.extras = extras;
        this.profileId = profileId;
        this.serverProtocol = serverProtocol;
        this.callback = callback;
        this.tracker = tracker;
    }
}
