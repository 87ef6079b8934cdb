package app.vpn;

import android.os.ParcelFileDescriptor;

/**
 * Passes bypass requests to the delegate only while allowed is true; otherwise it reports false
 * without calling it.
 */
public class BypassRouter implements TrafficBypass {
    public static final TaggedLogger LOG = new TaggedLogger("VpnRouter");
    public boolean allowed;
    public final TrafficBypass delegate;
    public String tag;

    public BypassRouter(boolean allowed, TrafficBypass trafficBypass, String tag) {
        this.allowed = allowed;
        this.delegate = trafficBypass;
        this.tag = tag;
    }

    @Override
    public boolean bypassSocket(int socket) {
        // Logs on every call, whichever way the flag is set.
        LOG.debug(null, "Bypass tag: %s allow: %s", this.tag, Boolean.valueOf(this.allowed));
        if (this.allowed) {
            return this.delegate.bypassSocket(socket);
        }
        return false;
    }

    @Override
    public boolean bypassDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        LOG.debug(null, "Bypass tag: %s allow: %s", this.tag, Boolean.valueOf(this.allowed));
        if (this.allowed) {
            return this.delegate.bypassDescriptor(parcelFileDescriptor);
        }
        return false;
    }
}
