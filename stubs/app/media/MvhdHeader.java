package app.media;

import java.nio.ByteBuffer;

/**
 * Stand-in for the ad SDK (AdMob): the mvhd box of its bundled mp4 box parser (timescale and
 * duration in its units; version 1 has 64-bit times).
 */
public final class MvhdHeader {
    public long timescale;
    public long durationUnits;

    static MvhdHeader parse(ByteBuffer payload) {
        MvhdHeader header = new MvhdHeader();
        int version = payload.get() & 0xFF;
        payload.position(version == 1 ? 20 : 12);
        header.timescale = payload.getInt() & 0xFFFFFFFFL;
        header.durationUnits = version == 1 ? payload.getLong() : payload.getInt() & 0xFFFFFFFFL;
        return header;
    }
}
