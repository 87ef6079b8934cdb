/*
 * Observes state snapshots and copies each one into a single shared StatePayload, stamped with the
 * clock's elapsed realtime. When hasPending is set, each change also converts that payload to JSON
 * and posts a PayloadTask carrying the result to the executor. Delivery therefore happens on the
 * executor's thread, not on the thread that reports the change.
 */
package app.media;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;
import com.google.android.gms.common.util.Clock;

public final class JsonFetcher implements StateObserver {
    public final Executor executor;
    public final Clock clock;
    public final PayloadConverter converter;
    public PayloadListener listener;
    public boolean hasPending;
    public boolean paused;
    public final StatePayload state;

    @Override
    public final void onStateChanged(StateSnapshot offlineVideoState) {
        // While paused, active is recorded as false whatever the snapshot says. The snapshot
        // itself is still stored.
        this.state.active = this.paused ? false : offlineVideoState.active;
        this.state.timestamp = this.clock.elapsedRealtime();
        this.state.snapshot = offlineVideoState;

        if (this.hasPending) {
            this.fetchAndNotify();
        }
    }

    /**
     * Conversion runs even when no listener is set, but a task is posted only when one is. A
     * JSONException is recorded through DebugLog.markError and nothing is sent.
     */
    public final void fetchAndNotify() {
        try {
            final JSONObject jsonObject = this.converter.toJson(this.state);
            if (this.listener != null) {
                this.executor.execute(new PayloadTask(this, jsonObject, 1));
            }
        } catch (JSONException e) {
            DebugLog.markError();
        }
    }

    public JsonFetcher(Executor executor, PayloadConverter converter, Clock clock) {
        this.paused = this.hasPending = false;
        this.state = new StatePayload();
        this.executor = executor;
        this.converter = converter;
        this.clock = clock;
    }
}
