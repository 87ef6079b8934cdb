package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the AIDL callback a started service reports to (type only). */
public interface ServiceStartCallback {
}
