package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's SampleQueue.SharedSampleMetadata
 * (the format of a span of samples).
 */
public final class FormatHolder {
    public final TrackFormat format;

    public FormatHolder(TrackFormat format) {
        this.format = format;
    }
}
