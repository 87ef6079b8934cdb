/*
 * Rebuilds a ParcelableIntent by reading field headers up to the object's end position. Field 1
 * becomes the intent, and other fields are skipped, so extra fields are tolerated. If field 1 is
 * absent, the intent stays null.
 */
package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ParcelableIntentCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginObjectHeader = ParcelReader.readObjectEnd(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < beginObjectHeader) {
            int fieldHeader = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, e.g. header 0x00080001 gives id
            // 1.
            switch ((char) fieldHeader) {
                case 1:
                    intent = ParcelReader.readParcelable(parcel, fieldHeader, Intent.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;
            }
        }
        // Checked against the same end position that bounded the loop.
        ParcelReader.ensureAtEnd(parcel, beginObjectHeader);

        return new ParcelableIntent(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableIntent[size];
    }
}
