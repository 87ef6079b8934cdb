/*
 * Writes tagged fields into a Parcel with one wrapper, rewinds, and reads them back with a second
 * wrapper. The reader finds fields by id and skips the ones before them, reads their values in the
 * order written, and reports false for an id that was never written.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWrapperTest {
    @Test
    public void fieldsAreFoundByIdAndSkippedByLength() {
        Parcel parcel = Parcel.obtain();
        ParcelWrapper writer = new ParcelWrapper(parcel);
        // Field 1 is never read, so the seek to field 2 has to pass over its string.
        writer.writeTag(1);
        writer.writeString("skipped");
        writer.writeTag(2);
        writer.writeInt(42);
        // Two values sit under tag 2 and are read back in order after a single seek.
        writer.writeBoolean(true);
        writer.writeTag(3);
        writer.writeByteArray(null);
        // Only the last field is closed explicitly; the earlier ones end where the next tag is
        // written.
        writer.closeField();

        // Rewinding to 0 lets a new wrapper read what the writer put into the same parcel.
        parcel.setDataPosition(0);
        ParcelWrapper reader = new ParcelWrapper(parcel);
        assertTrue(reader.seekToField(2));
        assertEquals(42, reader.readInt());
        assertTrue(reader.readBoolean());
        assertTrue(reader.seekToField(3));
        assertEquals(null, reader.readByteArray());
        // No field 4 was written, so the seek is expected to report false.
        assertFalse(reader.seekToField(4));
        parcel.recycle();
    }

    @Test
    public void aFieldWithATwoDigitIdIsFoundAfterASingleDigitOne() {
        Parcel parcel = Parcel.obtain();
        ParcelWrapper writer = new ParcelWrapper(parcel);
        writer.writeTag(2);
        writer.writeInt(7);
        // Ids 2 and 10 are written in numeric order; the seek for 10 has to succeed after the seek
        // for 2 has already moved past field 2.
        writer.writeTag(10);
        writer.writeString("ten");
        writer.closeField();

        parcel.setDataPosition(0);
        ParcelWrapper reader = new ParcelWrapper(parcel);
        assertTrue(reader.seekToField(2));
        assertEquals(7, reader.readInt());
        assertTrue(reader.seekToField(10));
        assertEquals("ten", reader.readString());
        parcel.recycle();
    }
}
