package app.media;

import android.media.AudioAttributes;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's AudioAttributes, turned into the
 * platform's attributes.
 */
public final class AttributesSpec {
    public final int contentType;
    public final int usage;

    public AttributesSpec(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    /**
     * Sets only content type and usage; ExoPlayer's also sets flags and capture policy.
     */
    public AudioAttributes platformAttributes() {
        return new AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
    }
}
