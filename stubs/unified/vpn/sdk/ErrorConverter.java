package unified.vpn.sdk;

import app.vpn.EventError;
import app.vpn.RequestFailedException;
import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): turns an error into the fields an event
 * reports: no error gives empty fields; otherwise the error's kind, the HTTP status of a backend
 * refusal, and its message. */
public class ErrorConverter {
    public EventError toEventError(Throwable error) {
        if (error == null) {
            return new EventError("", 0, "");
        }
        Throwable cause = error instanceof VpnResult ? VpnResult.unWrap((VpnResult) error) : error;
        if (cause.getClass() == VpnResult.class && cause.getCause() != null) {
            cause = cause.getCause();
        }
        int code = cause instanceof RequestFailedException ? ((RequestFailedException) cause).statusCode : 0;
        return new EventError(cause.getClass().getSimpleName(), code, String.valueOf(cause.getMessage()));
    }
}
