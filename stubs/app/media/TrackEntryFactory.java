package app.media;

import java.util.List;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's factory of track selections for a
 * period.
 */
public interface TrackEntryFactory {
    List createEntries(int periodIndex, TrackGroupData group, int[] support);
}
