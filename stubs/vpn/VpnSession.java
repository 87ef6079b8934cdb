package vpn;

import android.os.SystemClock;

import app.vpn.TaggedLogger;

/*
 * Stand-in for the closed VPN SDK core: the running session. There is no VPN service here, so a
 * refresh only notes when it happened.
 */
public class VpnSession {
    public static final TaggedLogger LOGGER = new TaggedLogger("VpnSession");
    public volatile long refreshedAt;

    public void refresh() {
        refreshedAt = SystemClock.elapsedRealtime();
    }
}
