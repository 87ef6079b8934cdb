/*
 * Continuation used for unrelated follow-up steps, one per kind. Kind 0 reports a completion
 * callback, kind 1 applies a remote update, kind 2 requests the remote config, kind 3 reports
 * credentials, and any other kind reloads remote config for a start entry. Kinds 0, 1 and 3 return
 * null, while kind 2 and the default return a Task.
 */
package app.vpn;

import java.util.HashMap;

import bolts.Continuation;
import bolts.Task;

import callbacks.TaskCallback;
import auth.CallbackContinuations;
import holders.ValueHolder;
import tasks.TaskSource;
import unified.vpn.sdk.CredentialsResponse;
import unified.vpn.sdk.RemoteConfigLoader;
import unified.vpn.sdk.RemoteUpdate;
import unified.vpn.sdk.RemoteUpdateHandler;
import unified.vpn.sdk.StartConfig;
import unified.vpn.sdk.UnifiedCore;

/**
 * Continuation whose behaviour is picked by kind; each kind expects its own target type.
 */
public final class SwitchTask implements Continuation {

    public final int kind;
    public final Object target;

    public SwitchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (kind) {
            case 0:
                CompletionCallback callback = (CompletionCallback) target;
                // Only a fault goes to onStatus, converted by VpnResult.cast. A cancelled task is
                // not faulted and reaches onDone.
                if (task.isFaulted()) {
                    callback.onStatus(VpnResult.cast(task.getError()));
                } else {
                    callback.onDone();
                }
                return null;
            case 1:
                RemoteUpdateHandler handler = (RemoteUpdateHandler) target;
                RemoteUpdate update = (RemoteUpdate) task.getResult();
                // A null update, as when ExpectedProfileCheckTask sees another profile, means
                // there is nothing to apply.
                if (update != null) {
                    CompletionCallback none = CompletionCallback.NONE;
                    ValueHolder holder = handler.registryHolder;
                    TaskCallback taskCallback = new TaskCallback(11);
                    ((ListenerRegistry) holder.value).add(taskCallback);
                    // UpdateContinuation applies the update on the UI thread only after the
                    // registered TaskCallback's task succeeds. The final outcome goes to
                    // CompletionCallback.NONE on the handler's executor.
                    taskCallback.getTask().onSuccessTask(new UpdateContinuation(handler, update, 0), Task.UI_THREAD_EXECUTOR, null).continueWith(CallbackContinuations.forCallback(none), handler.executor, null);
                }
                return null;
            case 2:
                RemoteConfigLoader loader = (RemoteConfigLoader) target;
                HashMap<String, String> map = new HashMap<>();
                String token = (String) task.getResult();
                // The query carries the token from the prior task, the client's carrier id and the
                // fixed device type "android".
                map.put("access_token", token);
                map.put("carrier_id", loader.clientInfo.getCarrierId());
                map.put("device_type", "android");
                TaskSource source = new TaskSource(1);
                // The URL is read once and passed both to the request and to the response
                // callback.
                String url = ((BackendUrlProvider) loader.urlProvider).currentUrl();
                loader.httpClient.get(url, "/user/remoteConfig", map, new RemoteConfigLoader.ResponseCallback<>(loader.urlProvider, url, source, null));
                // Returned unsettled; the source is handed to the response callback above.
                return (Task) source.task;
            case 3:
                TypedCallback typedCallback = (TypedCallback) target;
                // Faults go to onError. Any other outcome, cancellation included, passes the
                // result to onSuccess as a CredentialsResponse.
                if (task.isFaulted()) {
                    typedCallback.onError(VpnResult.cast(task.getError()));
                } else {
                    CredentialsResponse credentials = (CredentialsResponse) task.getResult();
                    typedCallback.onSuccess(credentials);
                }
                return null;
            default:
                UnifiedCore core = (UnifiedCore) target;
                StartConfig.Entry entry = (StartConfig.Entry) task.getResult();
                // The start entry from the prior task is kept in an EntryContinuation, which runs
                // on UnifiedCore.EXECUTOR after the remote config load.
                return core.remoteLoader.load().continueWith(new EntryContinuation(entry, 4), UnifiedCore.EXECUTOR, null);
        }
    }

}
