/*
 * Identifies one connection attempt by a string id and a long time and carries it across Android
 * Parcels. Two instances are equal when both fields match, and unparceling maps any value equal to
 * EMPTY back onto the shared EMPTY instance.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ConnectionAttemptId implements Parcelable {

    public static final ConnectionAttemptId EMPTY = new ConnectionAttemptId("", 0);
    public static final Creator<ConnectionAttemptId> CREATOR = new Creator<ConnectionAttemptId>() {
        @Override
        public ConnectionAttemptId createFromParcel(final Parcel in) {
            final ConnectionAttemptId connectionAttemptId = new ConnectionAttemptId(in);
            // Returning the shared EMPTY keeps identity checks against EMPTY true after a round
            // trip through a Parcel.
            return connectionAttemptId.equals(EMPTY) ? EMPTY : connectionAttemptId;
        }

        @Override
        public ConnectionAttemptId[] newArray(final int size) {
            return new ConnectionAttemptId[size];
        }
    };

    public final String id;
    public final long time;

    /**
     * Reads id then time, the order writeToParcel writes them; the two must stay in step.
     */
    public ConnectionAttemptId(final Parcel in) {
        id = in.readString();
        time = in.readLong();
    }

    public ConnectionAttemptId(@NonNull final String id, final long time) {
        this.id = id;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ConnectionAttemptId.class != o.getClass()) {
            return false;
        }
        final ConnectionAttemptId that = (ConnectionAttemptId) o;
        if (time != that.time) {
            return false;
        }
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields equals compares, folding the long's high and low halves into
        // one int so equal ids hash alike.
        int result = id.hashCode();
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return "ConnectionAttemptId{" +
                "id='" + id + '\'' +
                ", time=" + time +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeLong(time);
    }
}
