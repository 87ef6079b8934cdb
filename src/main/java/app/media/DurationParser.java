/*
 * Extracts a movie duration in milliseconds from MP4-style bytes. It parses the boxes, takes the
 * first moov container, finds its first mvhd header and scales that header's duration by its
 * timescale. A positive result is cached on the instance, and later calls return it without
 * parsing again.
 */
package app.media;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DurationParser {

    public long cachedDuration = 0L;

    /**
     * Only positive results are cached, so a call that produced 0 parses the buffer again next
     * time.
     */
    public long parseDuration(ByteBuffer videoByteBuffer) {
        if (cachedDuration > 0L) {
            return cachedDuration;
        }

        try {
            // Flipping a duplicate makes the bytes already written readable while leaving the
            // caller's buffer position and limit unchanged.
            final var byteBuffer = videoByteBuffer.duplicate();
            ((Buffer) byteBuffer).flip();
            final var byteSource = new ByteBufferSource(byteBuffer);
            final var parsedBoxes = new BoxReader(byteSource, BoxTypeTable.DEFAULT).boxes();
            MoovContainer moovBox = null;
            for (Object box : parsedBoxes) {
                if (box instanceof MoovContainer) {
                    moovBox = (MoovContainer) box;
                    break;
                }
            }
            MvhdHeader mvhdBox = null;
            for (Object box : moovBox.children()) {
                if (box instanceof MvhdHeader) {
                    mvhdBox = (MvhdHeader) box;
                    break;
                }
            }

            // For example, 180000 units at a timescale of 600 gives 180000000 / 600 = 300000 ms.
            long duration = (mvhdBox.durationUnits * (long)1000) / mvhdBox.timescale;
            this.cachedDuration = duration;
            return duration;
        } catch (RuntimeException | IOException ignored) {
            return 0L;
        }
    }
}
