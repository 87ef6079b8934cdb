package app.tracking;

/**
 * The stored settings of the SDK's tracking delegate, read back from their JSON.
 */
public class TrackerDelegateConfig {
}
