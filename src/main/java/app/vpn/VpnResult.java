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
}
