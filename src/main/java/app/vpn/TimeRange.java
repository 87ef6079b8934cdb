/*
 * Parcelable pair of start and end times stored as longs, with CREATOR rebuilding instances from a
 * Parcel.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeRange implements Parcelable {
    public static final Parcelable.Creator<TimeRange> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new TimeRange(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new TimeRange[i];
        }
    };
    public final long endTime;
    public final long startTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel order is start then end, even though endTime is declared first. writeToParcel
        // and the Parcel constructor must keep this order matched, or the two values swap.
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
    }

    public TimeRange(Parcel parcel) {
        startTime = parcel.readLong();
        endTime = parcel.readLong();
    }
}
