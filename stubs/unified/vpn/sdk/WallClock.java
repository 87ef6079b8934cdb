package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the core's clock (ms). */
public class WallClock {
    public long now() {
        return System.currentTimeMillis();
    }
}
