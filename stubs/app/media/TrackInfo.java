package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's DefaultTrackSelector.VideoTrackInfo
 * (within the size limits, supported by the renderer, selection parameters, bitrate, pixel count).
 */
public final class TrackInfo {
    public final boolean withinLimits;
    public final boolean preferred;
    public final Object params;
    public final int rank;
    public final int score;

    public TrackInfo(boolean withinLimits, boolean preferred, Object params, int rank, int score) {
        this.withinLimits = withinLimits;
        this.preferred = preferred;
        this.params = params;
        this.rank = rank;
        this.score = score;
    }
}
