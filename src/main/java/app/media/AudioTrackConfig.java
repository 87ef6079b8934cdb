/*
 * Holds the parameters of one audio output and builds an android AudioTrack from them.
 * createAudioTrack picks a construction path by platform SDK level and accepts only a track that
 * reports the initialized state. Any other outcome becomes an AudioInitException that carries the
 * rate, channel config, buffer size, format and offload flag. toDurationUs turns a sample count
 * into microseconds at the stored sample rate.
 */
package app.media;

import android.media.AudioTrack;

import java.util.Objects;

public final class AudioTrackConfig {
    public final int bufferSize;
    public final int channelConfig;
    public final int outputPcmFrameSize;
    public final AudioStep[] availableAudioProcessors;
    public final int encoding;
    public final int outputMode;
    public final TrackFormat format;
    public final int inputPcmFrameSize;
    public final int sampleRateHz;


    /**
     * Multiplies before dividing to keep precision. For example, 44100 samples at 44100 Hz gives
     * 44100000000 / 44100 = 1000000 us.
     */
    public final long toDurationUs(long sampleCount) {
        return (sampleCount * 1000000) / ((long) this.sampleRateHz);
    }

    /**
     * The second argument is stored in inputPcmFrameSize and the fifth in sampleRateHz; only
     * sampleRateHz feeds the track and the duration math.
     */
    public AudioTrackConfig(TrackFormat format, int inputPcmFrameSize, int outputMode, int outputPcmFrameSize, int sampleRate, int channelConfig, int encoding, int bufferSize, AudioStep[] availableAudioProcessors) {
        this.format = format;
        this.inputPcmFrameSize = inputPcmFrameSize;
        this.outputMode = outputMode;
        this.outputPcmFrameSize = outputPcmFrameSize;
        this.sampleRateHz = sampleRate;
        this.channelConfig = channelConfig;
        this.encoding = encoding;
        this.bufferSize = bufferSize;
        this.availableAudioProcessors = availableAudioProcessors;
    }

    /**
     * Output mode 1 is the offload mode. It sets offloaded playback on the SDK 29+ path and fills
     * the offload flag in both exceptions.
     */
    public final boolean isOffload() {
        return this.outputMode == 1;
    }

    public final AudioTrack createAudioTrack(boolean flag, AttributesSpec attributes, int sessionId) throws AudioInitException {
        AudioTrack build;
        try {
            // Only the SDK 29+ builder path can request offloaded playback. Transfer mode 1 is
            // AudioTrack.MODE_STREAM on every path.
            if (Platform.SDK_LEVEL >= 29) {
                build = new AudioTrack.Builder().setAudioAttributes(attributes.platformAttributes()).setAudioFormat(AudioOutput.createAudioFormat(this.sampleRateHz, this.channelConfig, this.encoding)).setTransferMode(1).setBufferSizeInBytes(this.bufferSize).setSessionId(sessionId).setOffloadedPlayback(this.outputMode == 1).build();
            } else if (Platform.SDK_LEVEL >= 21) {
                build = new AudioTrack(attributes.platformAttributes(), AudioOutput.createAudioFormat(this.sampleRateHz, this.channelConfig, this.encoding), this.bufferSize, 1, sessionId);
            } else {
                // Below SDK 21 the attributes are only null-checked, and the legacy constructor
                // uses stream type 3 (STREAM_MUSIC). A session id of 0 selects the constructor
                // overload that takes no session id.
                Objects.requireNonNull(attributes);
                if (sessionId == 0) {
                    build = new AudioTrack(3, this.sampleRateHz, this.channelConfig, this.encoding, this.bufferSize, 1);
                } else {
                    build = new AudioTrack(3, this.sampleRateHz, this.channelConfig, this.encoding, this.bufferSize, 1, sessionId);
                }
            }
        } catch (UnsupportedOperationException | IllegalArgumentException e) {
            throw new AudioInitException(0, this.sampleRateHz, this.channelConfig, this.bufferSize, this.format, isOffload(), e);
        }
        // State 1 is AudioTrack.STATE_INITIALIZED. Any other state means the track is unusable, so
        // it is released and its state is reported in the exception.
        int state = build.getState();
        if (state == 1) {
            return build;
        }
        // Failures during release are swallowed so that the AudioInitException with the real state
        // is the one thrown.
        try {
            build.release();
        } catch (Exception unused) {
        }
        throw new AudioInitException(state, this.sampleRateHz, this.channelConfig, this.bufferSize, this.format, isOffload(), null);
    }
}
