/*
 * Parcelable position within a list of ConfigWriter items. next returns a cursor one step further,
 * or null past the end. The list and index are written and read back in the same order.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ItemCursor implements Parcelable {

    public final List<ConfigWriter> items;

    public final int index;

    public ItemCursor(List<ConfigWriter> items, int index) {
        this.items = items;
        this.index = index;
    }

    public ItemCursor next() {
        // The new cursor shares the same list rather than copying it. With 3 items, index 1 gives
        // a cursor at 2, and index 2 gives null.
        int nextIndex = index + 1;
        if (nextIndex < items.size()) {
            return new ItemCursor(items, nextIndex);
        }
        return null;
    }

    /**
     * Fields must be read in the order writeToParcel writes them: the typed list first, then the
     * index.
     */
    public ItemCursor(Parcel in) {
        items = in.createTypedArrayList(ConfigWriter.CREATOR);
        index = in.readInt();
    }

    public static final Creator<ItemCursor> CREATOR = new Creator<ItemCursor>() {
        @Override
        public ItemCursor createFromParcel(Parcel in) {
            return new ItemCursor(in);
        }

        @Override
        public ItemCursor[] newArray(int size) {
            return new ItemCursor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeInt(index);
    }
}
