package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection callback a credentials answer is handed on with (type only). */
public interface ConnectionCallback {
}
