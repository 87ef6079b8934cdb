package parcel;

import android.os.Parcelable;

/**
 * A Parcelable written as numbered fields (util.ParcelWriter) and read back by parcel.ParcelReader.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        // Zero: no file descriptors are flagged. Being final, subclasses cannot change it.
        return 0;
    }
}
