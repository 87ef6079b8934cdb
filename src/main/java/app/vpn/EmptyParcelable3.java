/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so instances carry no data.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyParcelable3 implements Parcelable {

    public static final Parcelable.Creator<EmptyParcelable3> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(final Parcel in) {
            return new EmptyParcelable3(in);
        }

        @Override
        public Object[] newArray(final int size) {
            return new EmptyParcelable3[size];
        }
    };

    /**
     * Must stay empty to match writeToParcel, which writes no fields.
     */
    public EmptyParcelable3(Parcel parcel) {
    }

    public EmptyParcelable3() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }
}
