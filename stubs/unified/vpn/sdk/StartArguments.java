package unified.vpn.sdk;

import android.os.Bundle;

import app.vpn.ConnectionAttemptId;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the arguments of one start. keepTunnel: the tunnel may survive a reconnect; reconnectOnNetwork: reconnect on network change. */
public class StartArguments {
    public final String virtualLocation;
    public final String reason;
    public final AppPolicy policy;
    public final Bundle extras;
    public final ConnectionAttemptId attempt;
    public final boolean keepTunnel;
    public final boolean reconnectOnNetwork;

    StartArguments(String virtualLocation, String reason, AppPolicy policy, Bundle extras, ConnectionAttemptId attempt) {
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.policy = policy;
        this.extras = extras;
        this.attempt = attempt;
        this.keepTunnel = extras.getBoolean("extra:keep_tunnel", false);
        this.reconnectOnNetwork = extras.getBoolean("extra:reconnect_on_network", false);
    }

    /** Builds start arguments and remembers the current ones. */
    public static class Factory {
        public StartArguments current;

        public StartArguments create(String virtualLocation, String reason, AppPolicy policy, Bundle extras, ConnectionAttemptId attempt) {
            return new StartArguments(virtualLocation, reason, policy, extras, attempt);
        }

        public void setCurrent(StartArguments config) {
            current = config;
        }
    }
}
