/*
 * Checks three media readers on byte data built inside each test: a table of per-sample sizes
 * packed at a chosen bit width, a duration parser that walks top-level boxes to a movie header,
 * and an audio track config that builds an AudioTrack and turns frame counts into microseconds.
 * Robolectric supplies the android.media classes on the JVM.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaParsingTest {

    /**
     * Builds a 20-byte header followed by the payload. Byte 15 sets the field width in bits and
     * byte 19 the sample count of 3, each as the low byte of a big-endian int. Every size is then
     * read from offset 20 on.
     */
    private static AudioSampleReader stz2(int fieldSize, int... payload) {
        byte[] data = new byte[20 + payload.length];
        data[15] = (byte) fieldSize;
        data[19] = 3;
        for (int i = 0; i < payload.length; i++) {
            data[20 + i] = (byte) payload[i];
        }
        return new AudioSampleReader(new LeafAtom(new ParsableBytes(data)));
    }

    @Test
    public void readsStz2SampleSizesOfEachFieldWidth() {
        // With 4-bit fields, each byte gives its high nibble first: 0xA3 reads as 10 then 3, and
        // 0x70 as 7. The trailing 0 nibble lies past the count of 3.
        AudioSampleReader nibbles = stz2(4, 0xA3, 0x70);
        assertEquals(3, nibbles.getSampleCount());
        assertFalse(nibbles.isConstant());
        assertEquals(10, nibbles.readNextSize());
        assertEquals(3, nibbles.readNextSize());
        assertEquals(7, nibbles.readNextSize());
        AudioSampleReader bytes = stz2(8, 200, 5);
        assertEquals(200, bytes.readNextSize());
        assertEquals(5, bytes.readNextSize());
        // 16-bit fields read big-endian, so 0x12 then 0x34 give 0x1234.
        assertEquals(0x1234, stz2(16, 0x12, 0x34).readNextSize());
    }

    @Test
    public void parsesMvhdDurationInMillisecondsAndZeroOnBadInput() {
        ByteBuffer file = ByteBuffer.allocate(64);
        // A 16-byte ftyp box (an 8-byte header plus 8 zero bytes) that the parser must skip by its
        // size. The buffers are passed as written, without a flip.
        file.putInt(16).put("ftyp".getBytes()).putLong(0);
        // The moov size 36 is its own 8-byte header plus the 28-byte mvhd, so the mvhd fills it
        // exactly.
        file.putInt(8 + 28).put("moov".getBytes());
        // The mvhd holds a version/flags int of 0, 8 zero bytes of version-0 times, a timescale of
        // 90000 and a duration of 270000: 270000 / 90000 = 3 s = 3000 ms.
        file.putInt(28).put("mvhd".getBytes()).putInt(0).putLong(0).putInt(90000).putInt(270000);
        DurationParser parser = new DurationParser();
        assertEquals(3000L, parser.parseDuration(file));
        // The same parser returns 3000 again for a 4-byte buffer that holds no boxes, so it keeps
        // its earlier result.
        assertEquals(3000L, parser.parseDuration(ByteBuffer.allocate(4)));

        ByteBuffer noMoov = ByteBuffer.allocate(16);
        noMoov.putInt(16).put("free".getBytes()).putLong(0);
        // A file with no moov box gives 0.
        assertEquals(0L, new DurationParser().parseDuration(noMoov));
        // An 8-byte buffer, positioned at its end, whose one header declares size 99 also gives 0.
        assertEquals(0L, new DurationParser().parseDuration(ByteBuffer.wrap(new byte[]{0, 0, 0, 99, 1, 2, 3, 4}).position(8)));
    }

    @Test
    public void buildsAnInitializedAudioTrackAndConvertsFramesToMicroseconds() throws Exception {
        AudioTrackConfig config = new AudioTrackConfig(new TrackFormat(), 4, 0, 4, 48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, 8192, new AudioStep[0]);
        AudioTrack track = config.createAudioTrack(false, new AttributesSpec(AudioAttributes.CONTENT_TYPE_MOVIE, AudioAttributes.USAGE_MEDIA), 0);
        assertEquals(AudioTrack.STATE_INITIALIZED, track.getState());
        assertEquals(48000, track.getSampleRate());
        // At the 48000 Hz rate, 24000 frames are half a second: 500000 µs.
        assertEquals(500000L, config.toDurationUs(24000));
        track.release();
    }
}
