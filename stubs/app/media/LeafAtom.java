package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's leaf atom of an MP4 file (its
 * payload, positioned at the atom header).
 */
public final class LeafAtom {
    public final ParsableBytes data;

    public LeafAtom(ParsableBytes data) {
        this.data = data;
    }
}
