/*
 * Carries a session id, carrier id, token and status across Android Parcels, with value equality
 * over all four fields. writeToParcel and the Parcel constructor use the same order (string,
 * string, string, int) and must stay aligned, or fields are read into the wrong slots.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionParcel implements Parcelable {
    public final String sessionId;
    public final String carrierId;
    public final String token;
    public final int status;

    public SessionParcel(String sessionId, String carrierId, String token, int status) {
        this.sessionId = sessionId;
        this.carrierId = carrierId;
        this.token = token;
        this.status = status;
    }

    public SessionParcel(Parcel in) {
        sessionId = in.readString();
        carrierId = in.readString();
        token = in.readString();
        status = in.readInt();
    }

    public static final Creator<SessionParcel> CREATOR = new Creator<SessionParcel>() {
        @Override
        public SessionParcel createFromParcel(Parcel in) {
            return new SessionParcel(in);
        }

        @Override
        public SessionParcel[] newArray(int size) {
            return new SessionParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(carrierId);
        dest.writeString(token);
        dest.writeInt(status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps a subclass from being equal to a SessionParcel.
        if (o == null || SessionParcel.class != o.getClass()) return false;

        SessionParcel that = (SessionParcel) o;

        if (status != that.status) return false;
        // equals and hashCode call methods on the three strings, so they require non-null ids and
        // token, even though readString can produce null.
        if (!sessionId.equals(that.sessionId)) return false;
        if (!carrierId.equals(that.carrierId)) return false;
        return token.equals(that.token);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold: string hashes 1, 2, 3 and status 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = sessionId.hashCode();
        result = 31 * result + carrierId.hashCode();
        result = 31 * result + token.hashCode();
        result = 31 * result + status;
        return result;
    }
}
