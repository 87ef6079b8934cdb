/*
 * Callable that passes one Parcelable to each listener in the handler's list, in list order, and
 * returns null.
 */
package app.vpn;

import android.os.Parcelable;

import java.util.concurrent.Callable;

public final class ParcelableBroadcastTask implements Callable {
    public final VpnCallHandler owner;
    public final Parcelable payload;

    public ParcelableBroadcastTask(VpnCallHandler owner, Parcelable payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        VpnCallHandler callbackHandler = this.owner;
        Parcelable parcel = this.payload;
        // Iterates the handler's own list, not a copy; a listener that throws stops delivery to
        // the rest and fails the call.
        for (ParcelableCallback listener : callbackHandler.listeners) {
            listener.accept(parcel);
        }
        return null;
    }
}
