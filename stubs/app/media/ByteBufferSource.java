package app.media;

import java.nio.ByteBuffer;

/**
 * Stand-in for the ad SDK (AdMob): the in-memory data source of its bundled mp4 box parser.
 */
public final class ByteBufferSource {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
