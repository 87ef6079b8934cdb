/*
 * Holds only a shared static logger, tagged LatencyCalculator, for other classes to use.
 */
package app.vpn;

public class LatencyLogs {
    public static final TaggedLogger LOG = new TaggedLogger("LatencyCalculator");
}
