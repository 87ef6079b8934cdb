/*
 * Receives a transport's lifecycle: completion, a transport error, parcelable events, and byte
 * counts received and sent.
 */
package app.vpn;

import android.os.Parcelable;

import unified.vpn.sdk.VpnTransportException;

public interface VpnCallback {
    void onComplete();

    void onError(VpnTransportException vpnTransportException);

    void onEvent(Parcelable parcelable);

    void onTraffic(long bytesReceived, long bytesSent);
}
