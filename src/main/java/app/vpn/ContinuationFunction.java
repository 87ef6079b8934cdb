/*
 * Bundles several Bolts continuations behind one class: kind chooses the branch and payload
 * carries the object that branch needs. Kind 0 pairs a start event with session info. Kind 1
 * returns a detector's stored result. Kind 2 caches a remote config response or falls back to the
 * cached copy. Kind 3 chains a background lookup into a dispatch step. Any other kind re-raises an
 * error. Callers must pass a payload of the type the chosen kind casts to.
 */
package app.vpn;

import android.util.Log;
import android.util.Pair;

import java.util.Objects;

import unified.vpn.sdk.CarrierPrefs;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.RemoteConfigLoader;
import unified.vpn.sdk.RemoteConfigCache;
import unified.vpn.sdk.RemoteServiceClient;

public final class ContinuationFunction implements bolts.Continuation {

    public final int kind;
    public final Object payload;

    public ContinuationFunction(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object then(bolts.Task task) {

        switch (kind) {
            case 0:
                SessionInfo server = (SessionInfo) payload;
                return new Pair((ConnectionStartEvent) task.getResult(), server);

            case 1:

                // The finished task is ignored; the value comes from the detector's field.
                return ((IpDetector) payload).result;

            case 2:
                RemoteConfigLoader loader = (RemoteConfigLoader) payload;
                TaggedLogger logger = RemoteConfigLoader.LOGGER;
                Objects.requireNonNull(loader);
                HttpResponseData resp = (HttpResponseData) task.getResult();
                // Only HTTP 200 counts as success; a null result from a failed task goes to the
                // fallback branch.
                if (resp != null && resp.httpCode == 200) {
                    logger.debug(null, "loadConfig carrier: %s got config: %s", loader.carrierId, resp.toString());
                    RemoteConfigCache store = loader.cache;
                    RemoteConfigCache.LOGGER.debug(null, "Store carrier: %s config data: ", store.carrierId, resp.toString());
                    CarrierPrefs cache = store.prefs;
                    String carrier = store.carrierId;
                    String json = store.gson.toJson(resp);
                    long now = System.currentTimeMillis();
                    // Both keys are scoped by carrier id, so each carrier keeps its own config
                    // JSON and fetch time.
                    String key1 = cache.buildKey(carrier, "pref:config:remote");
                    String key2 = cache.buildKey(carrier, "pref:config:remote:time:");
                    PrefsStorage.Editor editor = (PrefsStorage.Editor) cache.storage.edit();
                    editor.putString(key1, json);
                    editor.putLong(key2, now);
                    editor.apply();
                    // Listeners are notified only after the new config and its time have been
                    // written.
                    loader.eventBus.post(new EmptyParcelable3());
                } else {
                    logger.debug(null, "loadConfig carrier: %s got config error %s", loader.carrierId, Log.getStackTraceString(task.getError()));
                    // fall back to the stored config, or an empty one
                    HttpResponseData cached = loader.cache.getCached();
                    if (cached != null) {
                        resp = cached;
                    } else {
                        // With no cache, the caller still gets a response with an empty body and
                        // code 200, so this branch never returns null.
                        resp = new HttpResponseData("", 200);
                    }
                }
                return resp;

            case 3:
                ServerRequest req = (ServerRequest) payload;
                Objects.requireNonNull(req);
                DeviceInfo deviceInfo = (DeviceInfo) task.getResult();
                RemoteServiceClient owner = req.listener.bridge;
                Objects.requireNonNull(owner);
                // The returned value is itself a task: the background lookup runs first, and the
                // dispatch step receives its outcome together with the device info.
                bolts.Task nestedTask = bolts.Task.callInBackground(new DeferredValue(owner, 2));
                DispatchTask dispatch = new DispatchTask(req, deviceInfo, 2);
                return nestedTask.continueWith(dispatch);

            default:
                bolts.Task other = (bolts.Task) payload;
                // Prefers this task's own error, otherwise takes the error of the task held in
                // payload, and returns a task already faulted with it.
                Exception error = task.isFaulted() ? task.getError() : other.getError();
                return bolts.Task.forError(error);
        }
    }
}
