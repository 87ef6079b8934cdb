/*
 * Callable that passes a socket descriptor's raw fd to the tunnel session's protector and returns
 * the boolean it reports.
 */
package app.vpn;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.concurrent.Callable;

import unified.vpn.sdk.VpnTunnelSession;

public final class SocketProtector implements Callable {

    public final VpnTunnelSession vpn;

    public final ParcelFileDescriptor descriptor;

    public SocketProtector(VpnTunnelSession vpn, ParcelFileDescriptor descriptor) {
        this.vpn = vpn;
        this.descriptor = descriptor;
    }

    @Override
    public Object call() throws IOException {
        VpnTunnelSession vpn = this.vpn;
        ParcelFileDescriptor descriptor = this.descriptor;
        boolean result = vpn.protector.protect(descriptor.getFd());
        // The descriptor is closed after protect returns, so the caller hands over ownership;
        // close may throw IOException, which call declares.
        descriptor.close();
        return result;
    }
}
