package app.vpn;

/**
 * A failed partner-API request.
 */
public class BaseException extends VpnResult {
    public BaseException(String message) {
        super(message);
    }
}
