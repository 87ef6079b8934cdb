/*
 * A Parcelable holder for a Messenger built from a binder. Equality and hash code go by the
 * underlying binder, so two wrappers of the same binder compare equal. Only the binder is written
 * to a parcel.
 */
package app.messaging;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MessengerWrapper implements Parcelable {

    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new MessengerWrapperCreator();

    public Messenger messenger;

    public MessengerWrapper(IBinder binder) {
        messenger = new Messenger(binder);
    }

    public final IBinder getBinder() {
        Messenger messenger = this.messenger;
        Objects.requireNonNull(messenger);
        return messenger.getBinder();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            // Comparing with a non-wrapper throws ClassCastException, which is caught below and
            // gives false.
            return getBinder().equals(((MessengerWrapper) obj).getBinder());

        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Messenger messenger = this.messenger;
        Objects.requireNonNull(messenger);
        // Only the strong binder goes into the parcel. Nothing else of this object is written.
        parcel.writeStrongBinder(messenger.getBinder());
    }
}
