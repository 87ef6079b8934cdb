/*
 * Declares, as abstract calls, a format of numbered fields, with tag, seek, child, typed read and
 * typed write operations for subclasses to implement. It also holds three name-keyed maps, of read
 * methods, write methods and classes, given at construction.
 */
package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A parcel of numbered fields: a writer opens each field with writeTag, a reader finds one with
 * seekToField, then the plain read and write calls move its payload.
 */
public abstract class ParcelWriterBase {
    /**
     * The constructor stores these maps as given, so callers that pass the same map instances
     * share their entries.
     */
    public final ArrayMap<String, Method> readMethodMap;
    public final ArrayMap<String, Method> writeMethodMap;
    public final ArrayMap<String, Class> classesMap;

    public ParcelWriterBase(ArrayMap<String, Method> readMethodMap, ArrayMap<String, Method> writeMethodMap, ArrayMap<String, Class> classesMap) {
        this.readMethodMap = readMethodMap;
        this.writeMethodMap = writeMethodMap;
        this.classesMap = classesMap;
    }

    public abstract void closeField();

    public abstract void writeTag(int fieldId);

    /**
     * Returns another instance of this abstract type, built by the subclass.
     */
    public abstract ParcelWriterBase createChild();

    public abstract boolean seekToField(int id);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] array);

    public abstract void writeCharSequence(CharSequence charSequence);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String value);
}
