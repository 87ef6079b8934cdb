package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the device a request is made for (id, type, app version) and its two switches. */
public class DeviceInfo {
    public final String deviceId;
    public final String deviceType;
    public final String appVersion;
    /** Set when the stored tunnel settings are not to be merged into a credentials answer. */
    public final boolean flag;
    /** Set when a non-persistent request's sockets stay inside the tunnel. */
    public final boolean enabled;

    public DeviceInfo(String deviceId, String deviceType, String appVersion, boolean flag, boolean enabled) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        this.flag = flag;
        this.enabled = enabled;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isFlagSet() {
        return flag;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
