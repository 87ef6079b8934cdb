/*
 * Holds a domain with its resolved IP list and carries it across processes as a Parcelable. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, domain and then the
 * list, and CREATOR calls that constructor. equals and hashCode both use the domain and the full
 * ordered list.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConnectionInfo implements Parcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ConnectionInfo(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new ConnectionInfo[i];
        }
    };
    public final String domain;
    /**
     * Each instance owns its own ArrayList, and the constructors copy entries into it, so later
     * changes to the caller's list do not reach it.
     */
    public final List<String> ips = new ArrayList<>();

    public ConnectionInfo(String domain, List<String> list) {
        this.domain = domain;
        this.ips.addAll(list);
    }

    public String getFirstIp() {
        if (this.ips.isEmpty()) {
            // Callers get an empty string instead of an IndexOutOfBoundsException when the list is
            // empty.
            return "";
        }
        return this.ips.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {

            // The classes must match exactly, so an instance of a subclass never equals a
            // ConnectionInfo.
            if (obj.getClass() == ConnectionInfo.class) {

                ConnectionInfo connectionInfo = (ConnectionInfo) obj;
                if (!this.domain.equals(connectionInfo.domain)) {
                    return false;
                }
                // List equality depends on order, so [a, b] and [b, a] are not equal.
                return this.ips.equals(connectionInfo.ips);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.domain.hashCode() * 31) + this.ips.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ConnectionInfo{domain='");
        builder.append(this.domain).append('\'').append(", ips=");
        builder.append(this.ips);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.domain);
        parcel.writeStringList(this.ips);
    }

    public ConnectionInfo(Parcel parcel) {
        this.domain = parcel.readString();
        this.ips.addAll(parcel.createStringArrayList());
    }
}
