/*
 * A version string and a data string that Gson maps from the version and data JSON keys and that
 * Android can pass as a Parcelable. Parcel reads and writes must keep the same order, version then
 * data.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionedPayload implements Parcelable {

    @com.google.gson.annotations.SerializedName("version")
    public final String version;

    @com.google.gson.annotations.SerializedName("data")
    public final String data;

    /**
     * CREATOR rebuilds instances from a parcel and makes typed arrays during unparceling.
     */
    public static final Creator<VersionedPayload> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new VersionedPayload(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new VersionedPayload[i];
        }
    };

    public VersionedPayload(Parcel parcel) {
        version = parcel.readString();
        data = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(version);
        parcel.writeString(data);
    }
}
