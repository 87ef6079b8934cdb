package app.vpn;

/**
 * The telemetry trackers' config, read as JSON from the SDK's settings.
 */
public class TrackerConfig {
    /** Where the default tracker uploads its event log. */
    public String url;
}
