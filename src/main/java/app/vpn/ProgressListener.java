/*
 * Receives a sent byte count and a received byte count in each onProgress call.
 */
package app.vpn;

public interface ProgressListener {

    void onProgress(long bytesSent, long bytesReceived);
}
