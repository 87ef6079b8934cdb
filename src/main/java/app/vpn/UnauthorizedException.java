/*
 * Request failure that always carries code 401, together with the caller's status and detail text.
 */
package app.vpn;

public class UnauthorizedException extends RequestFailedException {
    public UnauthorizedException(RequestInfo requestInfo, String status, String detail) {
        super(requestInfo, 401, status, detail);
    }
}
