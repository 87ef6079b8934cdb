package app.media;

import android.util.SparseArray;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's TsExtractor, with its payload
 * readers by pid and the count of program map tables still to read.
 */
public final class TransportStreamReader {
    public final SparseArray<SectionAssembler> payloadReaders = new SparseArray<>();
    public int pendingPmtCount;
}
