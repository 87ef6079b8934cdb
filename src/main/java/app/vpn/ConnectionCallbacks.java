package app.vpn;

/**
 * Told how one connect attempt ends: its error, or done.
 */
public interface ConnectionCallbacks extends CompletionCallback {
}
