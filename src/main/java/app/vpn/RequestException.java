package app.vpn;

/**
 * A request to the backend that failed before an answer came; the cause is the I/O error.
 */
public class RequestException extends Exception {
    /**
     * The message becomes the cause's toString.
     */
    public RequestException(Throwable cause) {
        super(cause);
    }
}
