package unified.vpn.sdk;

import app.vpn.CredentialsPayload;
import app.vpn.HttpResponseData;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): where a Hydra credentials answer is saved, with the request it answered. */
public class SettingsStore {
    public HttpResponseData request;
    public CredentialsPayload payload;

    public synchronized void save(HttpResponseData request, CredentialsPayload payload) {
        this.request = request;
        this.payload = payload;
    }
}
