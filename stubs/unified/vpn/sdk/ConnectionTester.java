package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection tester a connectivity test is configured with. */
public class ConnectionTester {
}
