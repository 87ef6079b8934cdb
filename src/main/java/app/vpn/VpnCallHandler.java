/*
 * Receives Parcelable values, logs each one, and hands it with this handler to a
 * ParcelableBroadcastTask run on the given executor.
 */
package app.vpn;

import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.Executor;

public class VpnCallHandler extends TypedListener<Parcelable> {
    public final List<ParcelableCallback> listeners;
    public final TaggedLogger log;
    public final Executor executor;

    public VpnCallHandler(List<ParcelableCallback> listeners,
                   TaggedLogger logger,
                   Executor executor) {
        super(Parcelable.class);
        this.listeners = listeners;
        this.log = logger;
        this.executor = executor;
    }

    @Override
    public void onValue(Parcelable value) {
        log.debug(null, "onVpnCall %s", value.toString());
        // Bolts Task.call schedules the work and returns at once, so onValue does not wait for
        // delivery.
        bolts.Task.call(new ParcelableBroadcastTask(this, value), executor);
    }
}
