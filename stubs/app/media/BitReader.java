package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's ParsableBitArray, a big-endian bit
 * reader over a byte array.
 */
public final class BitReader {
    public final byte[] data;
    public final int limit;
    public int bitPosition;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void reset() {
        bitPosition = 0;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = value << 1 | (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
        }
        return value;
    }
}
