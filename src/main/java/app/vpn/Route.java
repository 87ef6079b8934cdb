/*
 * Parcelable network route made of a destination string and a prefix length, compared and hashed
 * by both fields.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class Route implements Parcelable {
    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(final Parcel source) {
            return new Route(source);
        }

        @Override
        public Object[] newArray(final int size) {
            return new Route[size];
        }
    };
    public final String destination;
    public final int prefixLength;

    /**
     * @param destination - route string
     * @param prefixLength - route mask
     */
    public Route(final String destination, final int prefixLength) {
        this.destination = destination;
        this.prefixLength = prefixLength;
    }

    public Route(Parcel in) {
        // Reads in the same order writeToParcel writes, string then int; changing one side alone
        // breaks unparceling.
        this.destination = in.readString();
        this.prefixLength = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.destination);
        dest.writeInt(this.prefixLength);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, a subclass instance never equals a Route.
        if (o == null || getClass() != o.getClass()) return false;

        Route route = (Route) o;
        if (prefixLength != route.prefixLength) return false;
        // destination must be non-null, since equals and hashCode call methods on it.
        return destination.equals(route.destination);
    }

    @Override
    public int hashCode() {
        int result = destination.hashCode();
        // Standard 31-multiplier mix: a destination hash h with prefix 24 gives 31*h + 24.
        result = 31 * result + prefixLength;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Route{");
        sb.append("route='").append(destination).append('\'');
        sb.append(", mask=").append(prefixLength);
        sb.append('}');
        return sb.toString();
    }
}
