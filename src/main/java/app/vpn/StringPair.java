/*
 * Parcelable pair of strings. writeToParcel writes first then second, and the Parcel constructor
 * reads them in that same order, so both must change together or the values swap. CREATOR rebuilds
 * instances and arrays.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPair implements Parcelable {

    public static final Parcelable.Creator<StringPair> CREATOR = new Parcelable.Creator<StringPair>() {
        @Override
        public StringPair createFromParcel(Parcel parcel) {
            return new StringPair(parcel);
        }

        @Override
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };
    public final String first;
    public final String second;

    public StringPair(Parcel parcel) {
        this.first = parcel.readString();
        this.second = parcel.readString();
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.first);
        parcel.writeString(this.second);
    }
}
