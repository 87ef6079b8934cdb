package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable pair of transmitted and received byte counts that crosses process boundaries as a
 * Parcelable and prints both counts for logs.
 */
public class TrafficStats implements Parcelable {
    public static final Creator<TrafficStats> CREATOR = new Creator<TrafficStats>() {
        public TrafficStats createFromParcel(Parcel parcel) {
            return new TrafficStats(parcel);
        }

        public TrafficStats[] newArray(int i) {
            return new TrafficStats[i];
        }
    };
    public final long bytesRx;
    public final long bytesTx;

    /**
     * The constructor takes tx before rx, but the fields are stored and parcelled rx first, so
     * callers must pass the arguments in tx, rx order.
     */
    public TrafficStats(long bytesTx, long bytesRx) {
        this.bytesRx = bytesRx;
        this.bytesTx = bytesTx;
    }

    /**
     * Reads rx and then tx, mirroring writeToParcel; changing one order without the other swaps
     * the two counts.
     */
    public TrafficStats(Parcel parcel) {
        this.bytesRx = parcel.readLong();
        this.bytesTx = parcel.readLong();
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrafficStats{");
        sb.append("bytesRx=");
        sb.append(this.bytesRx);
        sb.append(", bytesTx=");
        sb.append(this.bytesTx);
        sb.append('}');
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.bytesRx);
        parcel.writeLong(this.bytesTx);
    }
}
