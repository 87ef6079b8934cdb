package app.vpn;

/**
 * The telemetry trackers' config, read as JSON from the SDK's settings.
 */
public class TrackerConfig {
}
