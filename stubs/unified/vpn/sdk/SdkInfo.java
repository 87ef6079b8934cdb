package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK's own version, stored beside a client's info. */
public class SdkInfo {
    public final String version;

    public SdkInfo(String version) {
        this.version = version;
    }
}
