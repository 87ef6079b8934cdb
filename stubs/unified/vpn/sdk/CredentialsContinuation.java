package unified.vpn.sdk;

import app.vpn.CredentialsPayload;
import app.vpn.HttpResponseData;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the last Hydra credentials step; saves the answer and hands it on with the applied settings. */
public class CredentialsContinuation implements bolts.Continuation<Object, HydraCredentialsSource.LoadedCredentials> {
    public final SettingsStore store;
    public final HttpResponseData request;
    public final CredentialsPayload payload;

    public CredentialsContinuation(SettingsStore store, HttpResponseData request, CredentialsPayload payload, int kind) {
        this.store = store;
        this.request = request;
        this.payload = payload;
    }

    @Override
    public HydraCredentialsSource.LoadedCredentials then(bolts.Task<Object> task) throws Exception {
        if (task.isFaulted()) {
            throw task.getError();
        }
        store.save(request, payload);
        HydraCredentialsSource.LoadedCredentials loaded = new HydraCredentialsSource.LoadedCredentials();
        loaded.payload = payload;
        loaded.config = task.getResult();
        loaded.servers = payload.getServers();
        return loaded;
    }
}
