package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the delay (ms) before the connection
 * watcher checks its profile again; 0 means the check is due now. */
public class DelayTimer {
    public volatile long delay;

    public void set(long delay) {
        this.delay = delay;
    }
}
