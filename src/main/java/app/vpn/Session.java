package app.vpn;

import android.os.ParcelFileDescriptor;

/**
 * The tunnel session: keeps a socket's traffic out of the VPN.
 */
public interface Session {
    /** Keeps one socket, by its descriptor number, out of the VPN (through a duplicate of it). */
    default boolean bypassSocket(int socket) {
        // fromFd duplicates the descriptor and only the duplicate is closed here, so the caller's
        // socket stays open.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromFd(socket)) {
            return protect(descriptor);
        } catch (java.io.IOException e) {
            // A failed duplicate or close counts as not protected.
            return false;
        }
    }

    boolean protect(ParcelFileDescriptor descriptor);
}
