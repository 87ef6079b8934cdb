package app.vpn;

/**
 * Receives traffic counters.
 */
public interface TrafficListener {
    /**
     * Both counts are bytes, held as long.
     */
    void onTrafficUpdate(long bytesIn, long bytesOut);
}
