package app.vpn;

import java.util.Locale;
import java.util.UUID;

/**
 * Holds the VPN state, the traffic counters and the current attempt id, starting idle with the
 * empty attempt id. resetSession begins a new attempt with a fresh id and zeroed traffic, while
 * the state queries are synchronized.
 */
public class VpnStateHolder {
    public volatile TrafficStats trafficStats = new TrafficStats(0, 0);
    public volatile long lastUpdate = 0L;
    public ConnectionAttemptId session;
    public volatile VpnState state;

    public VpnStateHolder() {
        state = VpnState.IDLE;
        session = ConnectionAttemptId.EMPTY;
    }

    public void resetSession() {
        // The id is a random UUID with its dashes removed and its letters uppercased, giving 32
        // hex characters.
        String id = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase(Locale.ENGLISH);
        long currentTime = System.currentTimeMillis();
        ConnectionAttemptId vpnSessionId = new ConnectionAttemptId(id, currentTime);
        session = vpnSessionId;
        // Traffic is zeroed together with the new id, so the counters belong to the new attempt.
        trafficStats = new TrafficStats(0L, 0L);
    }

    public synchronized VpnState getState() {
        return state;
    }

    public synchronized boolean isConnected() {
        return getState() == VpnState.CONNECTED;
    }

    public synchronized boolean isConnecting() {
        // Only these three connecting states return true; CONNECTED and IDLE return false.
        if (getState() == VpnState.CONNECTING_VPN || getState() == VpnState.CONNECTING_PERMISSIONS || getState() == VpnState.CONNECTING_CREDENTIALS) {
            return true;
        }
        return false;
    }
}
