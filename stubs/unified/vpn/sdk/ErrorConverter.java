package unified.vpn.sdk;

import app.vpn.EventError;
import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): turns an error into the fields an event
 * reports; no error gives empty fields and code 0. */
public class ErrorConverter {
    public EventError toEventError(Throwable error) {
        if (error == null) {
            return new EventError("", 0, "");
        }
        Throwable cause = error instanceof VpnResult && error.getCause() != null ? error.getCause() : error;
        return new EventError(cause.getClass().getSimpleName(), error instanceof VpnResult ? 1 : 2,
                String.valueOf(cause.getMessage()));
    }
}
