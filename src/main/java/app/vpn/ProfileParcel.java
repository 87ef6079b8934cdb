/*
 * A Parcelable wrapper that carries a VpnResult through Java serialization. writeToParcel writes
 * the payload as a Serializable, and the Parcel constructor used by CREATOR reads it back in the
 * same form.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ProfileParcel implements Parcelable {
    public VpnResult payload;

    public static final Parcelable.Creator<ProfileParcel> CREATOR = new Parcelable.Creator<ProfileParcel>() {
        @Override
        public ProfileParcel createFromParcel(Parcel in) {
            return new ProfileParcel(in);
        }

        @Override
        public ProfileParcel[] newArray(int size) {
            return new ProfileParcel[size];
        }
    };

    public ProfileParcel(Parcel in) {
        VpnResult vpnResult = (VpnResult) in.readSerializable();
        // A parcel holding null fails on read with NullPointerException; a null payload is not
        // checked when writing.
        Objects.requireNonNull(vpnResult);
        payload = vpnResult;
    }

    public ProfileParcel(VpnResult result) {
        payload = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(payload);
    }
}
