package app.vpn;

import java.util.List;

/**
 * The telemetry trackers' config, read as JSON from the SDK's settings.
 */
public class TrackerConfig {
    /** Where the default tracker uploads its event log. */
    public String url;
    /** The trackers: each one's name, the factory of its upload transport and its info collectors. */
    public List<TrackerSpec> trackers;
}
