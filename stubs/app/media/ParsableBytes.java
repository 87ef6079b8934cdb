package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's ParsableByteArray, a big-endian
 * reader over a byte array.
 */
public final class ParsableBytes {
    public final byte[] data;
    public int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** Copies the next count bytes into the bit reader's array and rewinds it. */
    public void readInto(BitReader bits, int count) {
        System.arraycopy(data, position, bits.data, 0, count);
        position += count;
        bits.reset();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    /** Reads an unsigned 32-bit value that must fit in an int. */
    public int readInt() {
        int value = readUnsignedShort() << 16 | readUnsignedShort();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
