package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the answer of a transport session request (type only). */
public class TransportResponse {
}
