/*
 * Parcelable wrapper that carries a single VpnResult across a parcel using Java serialization.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class StateParcelable implements Parcelable {

    public static final Creator<StateParcelable> CREATOR = new Creator<StateParcelable>() {
        @Override
        public StateParcelable createFromParcel(Parcel in) {
            return new StateParcelable(in);
        }

        @Override
        public StateParcelable[] newArray(int size) {
            return new StateParcelable[size];
        }
    };
    public final VpnResult state;

    public StateParcelable(VpnResult state) {
        this.state = state;
    }

    public StateParcelable(Parcel in) {
        // Reads back the one value writeToParcel wrote, so the cast holds only for parcels written
        // by this class.
        state = (VpnResult) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(state);
    }

}
