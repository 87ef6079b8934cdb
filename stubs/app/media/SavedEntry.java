package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ad SDK (AdMob): a parcelable entry it saves, holding a bundle of values.
 */
public final class SavedEntry implements Parcelable {
    public final Bundle values;

    public SavedEntry(Bundle values) {
        this.values = values;
    }

    public SavedEntry(Parcel parcel) {
        this.values = parcel.readBundle(SavedEntry.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(values);
    }
}
