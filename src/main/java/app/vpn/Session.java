package app.vpn;

import android.os.ParcelFileDescriptor;

/**
 * The tunnel session: keeps a socket's traffic out of the VPN, until it is closed.
 */
public interface Session {
    boolean protect(ParcelFileDescriptor descriptor);

    /** Ends the session. */
    void close();
}
