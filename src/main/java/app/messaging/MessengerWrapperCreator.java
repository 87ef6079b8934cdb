/*
 * Rebuilds a MessengerWrapper from a parcel by reading one strong binder back.
 */
package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerWrapperCreator implements Parcelable.Creator<MessengerWrapper> {

    @Override
    public MessengerWrapper createFromParcel(Parcel parcel) {
        // MessengerWrapper writes only its binder.
        return new MessengerWrapper(parcel.readStrongBinder());
    }

    @Override
    public MessengerWrapper[] newArray(int size) {
        // Gives an array of nulls of the asked size.
        return new MessengerWrapper[size];
    }
}
