/*
 * Holds a ReconnectDelegate and a shared logger tagged for reconnect exception handling.
 */
package app.vpn;

public class ReconnectExceptionHolder {

    public static final TaggedLogger LOGGER = new TaggedLogger("SDKReconnectExceptionHandler");
    public final ReconnectDelegate delegate;

    public ReconnectExceptionHolder(final ReconnectDelegate delegate) {
        this.delegate = delegate;
    }
}
