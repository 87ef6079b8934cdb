package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): where a login's token is kept: the SDK's key-value storage and the client's carrier. */
public class LoginTokenStore implements app.vpn.PlaceholderToken {
    public final KeyValueStorage prefs;
    public final app.vpn.ClientConfig clientInfo;

    public LoginTokenStore(KeyValueStorage prefs, app.vpn.ClientConfig clientInfo) {
        this.prefs = prefs;
        this.clientInfo = clientInfo;
    }

    /** The stored access token of the client's carrier, or null before a login. */
    public String load() {
        return prefs.getString("hydra_login_token:" + clientInfo.getCarrierId(), null);
    }
}
