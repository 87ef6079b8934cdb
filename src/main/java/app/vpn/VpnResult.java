package app.vpn;

/**
 * Error delivered to VPN callbacks; any other failure is carried as its cause.
 */
public class VpnResult extends Exception {

    public static VpnResult withMessage(String message) {
        return new VpnResult(message);
    }

    public VpnResult(String message) {
        super(message);
    }

    public VpnResult(Throwable cause) {
        super(cause);
    }

    /**
     * An existing VpnResult is returned as is, so its subclass and trackingParams are kept.
     */
    public static VpnResult cast(Throwable throwable) {
        if (throwable instanceof VpnResult) {
            return (VpnResult) throwable;
        }
        return new VpnResult(throwable);
    }

    /**
     * A plain wrapper around another VpnResult gives that inner result.
     */
    public static VpnResult unWrap(VpnResult result) {
        // Only a plain VpnResult is unwrapped, never a subclass, and only one level deep.
        if (result.getClass() == VpnResult.class && result.getCause() instanceof VpnResult) {
            return (VpnResult) result.getCause();
        }
        return result;
    }

    public static VpnResult vpnConnectCanceled() {
        return new VpnResult("Connection canceled");
    }

    public static VpnResult vpnStopCanceled() {
        return new VpnResult("Stop canceled");
    }

    /** What the credentials provider adds for reporting this error (its reporting_params). */
    public transient android.os.Bundle trackingParams = new android.os.Bundle();

    /** The error as a VpnResult carrying the given tracking params as well. */
    public static VpnResult addTrackingParamsToException(Exception error, android.os.Bundle params) {
        VpnResult result = cast(error);
        if (params != null) {
            // putAll adds to the existing bundle, so a VpnResult that was passed in keeps its
            // earlier params, with equal keys overwritten.
            result.trackingParams.putAll(params);
        }
        return result;
    }

    /** The name trackers get for the error: the class of the result it wraps, else its own. */
    public String toTrackerName() {
        // A plain wrapper reports its cause's class, so wrapping an IOException gives
        // "IOException". Subclasses report their own name.
        Throwable error = getClass() == VpnResult.class && getCause() != null ? getCause() : this;
        return error.getClass().getSimpleName();
    }

    /** Adds the error's tracker name and message to the tracking params, which are given back. */
    public static android.os.Bundle handleTrackingException(Exception error, android.os.Bundle params) {
        if (error != null) {
            params.putString("error", cast(error).toTrackerName());
            // This is the message of the error as passed, not of the cast wrapper. A null error
            // leaves params unchanged; otherwise params must not be null.
            params.putString("error_message", error.getMessage());
        }
        return params;
    }
}
