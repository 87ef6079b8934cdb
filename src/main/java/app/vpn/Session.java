package app.vpn;

import android.os.ParcelFileDescriptor;

/**
 * The tunnel session: keeps a socket's traffic out of the VPN.
 */
public interface Session {
    boolean protect(ParcelFileDescriptor descriptor);
}
