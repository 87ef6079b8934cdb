/*
 * Gates socket protection behind a single flag: each call logs the tag and the flag, then forwards
 * to the wrapped Session only when allowed is true. Otherwise it returns false without touching
 * the socket or descriptor.
 */
package app.vpn;

import android.os.ParcelFileDescriptor;

public class BypassRouter implements Session {
    public static final TaggedLogger LOG = new TaggedLogger("VpnRouter");
    /**
     * This is mutable and read on every call, so changing it moves later calls between forwarding
     * and refusing.
     */
    public boolean allowed;
    public final Session delegate;
    public String tag;

    public BypassRouter(boolean allowed, Session trafficBypass, String tag) {
        this.allowed = allowed;
        this.delegate = trafficBypass;
        this.tag = tag;
    }

    @Override
    public boolean bypassSocket(int socket) {
        LOG.debug(null, "Bypass tag: %s allow: %s", this.tag, Boolean.valueOf(this.allowed));
        if (this.allowed) {
            return this.delegate.bypassSocket(socket);
        }
        return false;
    }

    @Override
    public boolean protect(ParcelFileDescriptor parcelFileDescriptor) {
        LOG.debug(null, "Bypass tag: %s allow: %s", this.tag, Boolean.valueOf(this.allowed));
        if (this.allowed) {
            return this.delegate.protect(parcelFileDescriptor);
        }
        return false;
    }
}
