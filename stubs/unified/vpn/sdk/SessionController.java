package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's session controller; its holder keeps the current session and is the lock around it. */
public class SessionController {
    public final Object sessionHolder = new SessionHolder();
}
