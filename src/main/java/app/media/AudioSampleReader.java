/*
 * Reads a table of per-sample sizes from a leaf atom's bytes. The constructor skips the first 12
 * bytes, then reads a field width (the low 8 bits of an int) and a sample count. Each readNextSize
 * call then returns one size: a whole byte when the width is 8, an unsigned short when it is 16,
 * and otherwise half a byte, with two sizes packed into each byte.
 */
package app.media;

public final class AudioSampleReader implements SampleSizeSource {
    public final ParsableBytes data;
    public final int sampleSize;
    public final int sampleCount;
    public int cachedByte;
    public int sampleIndex;

    public AudioSampleReader(LeafAtom input) {
        final ParsableBytes reader = input.data;
        this.data = reader;
        // The 12 bytes before the field-width int are skipped. The reader is left just after the
        // count, which is where readNextSize starts reading.
        reader.setPosition(12);
        this.sampleSize = reader.readInt() & 255;
        this.sampleCount = reader.readInt();
    }

    @Override
    public final int readNextSize() {
        final int sampleSize = this.sampleSize;
        if (sampleSize == 8) {
            return this.data.readUnsignedByte();
        }
        if (sampleSize == 16) {
            return this.data.readUnsignedShort();
        }
        // For any width other than 8 or 16, an even index reads a fresh byte and returns its high
        // nibble, and the next odd index returns the low nibble of that cached byte. For example,
        // byte 0xA3 yields 10 and then 3.
        int i = this.sampleIndex;
        this.sampleIndex = i + 1;
        if (i % 2 == 0) {
            final int value = this.data.readUnsignedByte();
            this.cachedByte = value;
            return (value & 240) >> 4;
        }
        return this.cachedByte & 15;
    }

    @Override
    public final boolean isConstant() {
        return false;
    }

    @Override
    public final int getSampleCount() {
        return this.sampleCount;
    }
}
