package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's sample-size box of an MP4 track.
 */
public interface SampleSizeSource {
    int readNextSize();

    boolean isConstant();

    int getSampleCount();
}
