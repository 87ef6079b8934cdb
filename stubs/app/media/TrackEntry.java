package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's TrackInfo of a track selection.
 */
public final class TrackEntry {
    public final int rendererIndex;
    public final TrackGroupData group;
    public final int trackIndex;
    public final SelectionParams params;
    public final int support;
    public final String language;

    public TrackEntry(int rendererIndex, TrackGroupData group, int trackIndex, SelectionParams params, int support, String language) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.params = params;
        this.support = support;
        this.language = language;
    }
}
