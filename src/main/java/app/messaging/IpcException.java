package app.messaging;

/**
 * A request to Google Play services that failed or was refused.
 */
public final class IpcException extends Exception {
    /**
     * Wraps the cause; the message carries the failure code.
     */
    public IpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
