/*
 * Parcelable wrapper around a single string, written with writeString and read back with
 * readString so the token can be passed inside a Parcel.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionToken implements Parcelable {

    public final String value;

    public SessionToken(String value) {
        this.value = value;
    }

    public SessionToken(Parcel in) {
        // readString returns null when null was written, so value may be null after unparceling.
        value = in.readString();
    }

    public static final Creator<SessionToken> CREATOR = new Creator<SessionToken>() {
        @Override
        public SessionToken createFromParcel(Parcel in) {
            return new SessionToken(in);
        }

        @Override
        public SessionToken[] newArray(int size) {
            return new SessionToken[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
