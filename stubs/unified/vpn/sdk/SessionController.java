package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's session controller; its holder keeps the current session and is the lock around it. */
public class SessionController {
    public final app.vpn.SessionHolder sessionHolder;

    public SessionController(app.vpn.SessionHolder sessionHolder) {
        this.sessionHolder = sessionHolder;
    }
}
