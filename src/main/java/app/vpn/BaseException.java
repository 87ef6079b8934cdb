package app.vpn;

/**
 * A failed partner-API request.
 */
public class BaseException extends VpnResult {
    public BaseException(String message) {
        super(message);
    }

    /** A failure carried as the cause. */
    public BaseException(Throwable cause) {
        super(cause);
    }

    /** A failure with no message. */
    public BaseException() {
        // The cast selects the String constructor; a bare null would be ambiguous with the
        // Throwable one.
        super((String) null);
    }
}
