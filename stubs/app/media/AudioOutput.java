package app.media;

import android.media.AudioFormat;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's audio sink helper that builds the
 * platform AudioFormat.
 */
public final class AudioOutput {
    private AudioOutput() {
    }

    public static AudioFormat createAudioFormat(int sampleRate, int channelConfig, int encoding) {
        return new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(encoding).build();
    }
}
