package app.vpn;

/**
 * Fixes the status code at 401.
 */
public class UnauthorizedException extends RequestFailedException {
    public UnauthorizedException(RequestInfo requestInfo, String str, String str2) {
        super(requestInfo, 401, str, str2);
    }
}
