package app.vpn;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * The tunnel session: keeps a socket's traffic out of the VPN.
 */
public interface Session {
    boolean protect(ParcelFileDescriptor descriptor);

    /** Keeps one socket, by its descriptor number, out of the VPN (through a duplicate of it). */
    default boolean bypassSocket(int socket) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromFd(socket)) {
            return protect(descriptor);
        } catch (IOException e) {
            return false;
        }
    }
}
