package unified.vpn.sdk;

import java.util.concurrent.Executor;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the credentials source over the prefs cache and the partner API. */
public class CredentialsManager implements app.vpn.CredentialsSource {
    public final PrefsCredentialsStorage storage;
    public final ApiClient api;
    public final Executor executor;

    public CredentialsManager(PrefsCredentialsStorage storage, ApiClient api, Executor executor) {
        this.storage = storage;
        this.api = api;
        this.executor = executor;
    }
}
