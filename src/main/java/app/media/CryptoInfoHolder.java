/*
 * Mutable holder that pairs a MediaCodec.CryptoInfo, created once per instance, with flag, mode,
 * time and count fields.
 */
package app.media;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public int flags;
    public int mode;
    public long presentationTime;
    public int count;
}
