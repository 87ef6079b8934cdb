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
            result.trackingParams.putAll(params);
        }
        return result;
    }
}
