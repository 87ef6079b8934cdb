/*
 * Parcelable.Creator that rebuilds a SavedEntry from a Parcel and allocates SavedEntry arrays of
 * the requested length for android parcel unmarshalling.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new SavedEntry(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SavedEntry[i];
    }
}
