package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): what a partner-API request runs with; its network listener hears each request's outcome. */
public class RequestContext {
    public final Object networkListener;

    public RequestContext(Object networkListener) {
        this.networkListener = networkListener;
    }
}
