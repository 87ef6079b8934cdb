package app.vpn;

/**
 * The tracker the URL rotator's sessions are built with.
 */
public class ConnectionTracker {
}
