package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the device a request is made for (id, type, app version) and its two switches. */
public class DeviceInfo {
    public final String deviceId;
    public final String deviceType;
    public final String appVersion;
    /** Set when the stored tunnel settings are not to be merged into a credentials answer. */
    public final boolean skipStoredSettings;
    /** Set when a non-persistent request's sockets stay inside the tunnel. */
    public final boolean bypassPersistentOnly;

    public DeviceInfo(String deviceId, String deviceType, String appVersion, boolean skipStoredSettings, boolean bypassPersistentOnly) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        this.skipStoredSettings = skipStoredSettings;
        this.bypassPersistentOnly = bypassPersistentOnly;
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

    public boolean skipsStoredSettings() {
        return skipStoredSettings;
    }

    public boolean isBypassPersistentOnly() {
        return bypassPersistentOnly;
    }
}
