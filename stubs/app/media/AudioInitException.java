package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's AudioSink.InitializationException,
 * thrown when an AudioTrack cannot be made or does not initialize.
 */
public final class AudioInitException extends Exception {
    public final int audioTrackState;
    public final boolean offload;
    public final TrackFormat format;

    public AudioInitException(int state, int sampleRate, int channelConfig, int bufferSize, TrackFormat format, boolean offload, Exception cause) {
        super("AudioTrack init failed " + state + " Config(" + sampleRate + ", " + channelConfig + ", " + bufferSize + ")" + (offload ? " (offload)" : ""), cause);
        this.audioTrackState = state;
        this.offload = offload;
        this.format = format;
    }
}
