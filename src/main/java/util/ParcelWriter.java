package util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a Parcelable as numbered fields, read back by parcel.ParcelReader: each field is its id
 * with 0xFFFF in the high bits, an int size, then the payload.
 */
public final class ParcelWriter {

    /** Writes a header with a size still to fill and returns where the payload starts. */
    public static int beginHeader(Parcel parcel, int id) {
        // 0xFFFF in the high half says an int size follows; id 3 is written as 0xFFFF0003.
        parcel.writeInt(0xFFFF0000 | id);
        // Zero placeholder, overwritten by finishHeader once the payload length is known.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the size of the field whose payload starts at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size int lies four bytes before the payload start.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null value is written as an empty field when writeNull is set, otherwise left out. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }
}
