/*
 * A Parcelable with no fields: writing puts nothing into the parcel and reading takes nothing out,
 * so an instance carries only its type across.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyParcelable implements Parcelable {
    public static final Creator<EmptyParcelable> CREATOR = new Creator<EmptyParcelable>() {
        @Override
        public EmptyParcelable createFromParcel(Parcel parcel) {
            return new EmptyParcelable(parcel);
        }

        @Override
        public EmptyParcelable[] newArray(int i) {
            return new EmptyParcelable[i];
        }
    };

    public EmptyParcelable() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing; any added field needs both
     * changed with the same order.
     */
    public EmptyParcelable(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
