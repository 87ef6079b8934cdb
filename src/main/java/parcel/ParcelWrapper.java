/*
 * Reads and writes values in an Android Parcel grouped into tagged fields laid out as [int
 * length][int field id][payload]. The length counts from the length int to the end of the payload.
 * A writer calls writeTag before each field and closeField after the last one, which leaves every
 * length filled in. A reader calls seekToField with ascending ids, then the matching read methods.
 * createChild returns a wrapper over the same Parcel that, when reading, ends at the enclosing
 * field.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

import util.StringAppender;

public class ParcelWrapper extends ParcelWriterBase {

    public final Parcel parcel;

    //将位置保存下来，稍后更新数据长度
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * An absolute Parcel offset where reading stops, not a byte count measured from startPosition.
     */
    public final int dataSize;
    public final int startPosition;
    public int currentFieldId = -1;
    /**
     * Offset of the next field header to read; nextFieldId holds the id from the last header read,
     * or -1 before any has been read.
     */
    public int nextPosition = 0;
    public int nextFieldId = -1;
    public final String prefix;

    public ParcelWrapper(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelWrapper(Parcel parcel, int startPosition, int dataSize, String prefix, ArrayMap<String, Method> readMethodMap, ArrayMap<String, Method> writeMethodMap, ArrayMap<String, Class> classesMap) {
        super(readMethodMap, writeMethodMap, classesMap);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.dataSize = dataSize;
        this.nextPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public void closeField() {
        // Skipped before the first writeTag. Example: a field holding one writeInt spans 4+4+4
        // bytes, so 12 replaces the placeholder, then the position goes back to the end so writing
        // continues there.
        if (currentFieldId >= 0) {
            int sp = positions.get(currentFieldId);
            int endPoint = parcel.dataPosition();
            parcel.setDataPosition(sp);
            parcel.writeInt(endPoint - sp); //length
            parcel.setDataPosition(endPoint); //设置到终点
        }
    }

    //分字段保存，每个字段开始放一个域id
    @Override
    public void writeTag(int fieldId) {
        closeField(); // 关闭本次，准备开始新的
        currentFieldId = fieldId;
        positions.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0); //预占一个位置
        parcel.writeInt(fieldId);
    }

    @Override
    public ParcelWriterBase createChild() {
        // The child starts at the current position. If nextPosition has moved past startPosition,
        // a header has been read and nextPosition is that field's end, which bounds the child;
        // otherwise the parent's limit is kept. The prefix grows by two spaces per level, and the
        // method and class maps are shared.
        ParcelWrapper ret = new ParcelWrapper(parcel, parcel.dataPosition(), nextPosition == startPosition ? dataSize : nextPosition, StringAppender.concat(new StringBuilder(), prefix, "  "), readMethodMap, writeMethodMap, classesMap);
        return ret;
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        // -1 marks null, as writeByteArray writes it; the leading length sizes the buffer that
        // Parcel.readByteArray then fills.
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] ret = new byte[length];
        parcel.readByteArray(ret);
        return ret;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean seekToField(int id) {
        while (true) {
            // Returns false as soon as a larger id has been read, so ids must be requested in
            // ascending order. Example: with fields 1 then 3, seekToField(3) reads header 1, jumps
            // by its length, reads header 3 and returns true with the Parcel at field 3's payload;
            // a later seekToField(2) returns false.
            if (nextPosition >= dataSize) {
                break;
            }
            if (nextFieldId == id) {
                break;
            }
            if (nextFieldId > id) {
                return false;
            }
            parcel.setDataPosition(nextPosition);
            int length = parcel.readInt();
            nextFieldId = parcel.readInt();
            nextPosition += length;
        }
        // When the id was already current on entry, the Parcel position is left unchanged rather
        // than moved back to that payload.
        return nextFieldId == id;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelWrapper.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] array) {
        if (array != null) {
            parcel.writeInt(array.length);
            parcel.writeByteArray(array);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }


}
