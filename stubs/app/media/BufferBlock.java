package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's Allocation, a slice of a byte array.
 */
public final class BufferBlock {
    public final byte[] data;
    public final int offset;

    public BufferBlock(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
