package unified.vpn.sdk;

import app.vpn.HttpResponseData;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK's remote config of one carrier,
 * fetched from the backend with the stored one as its fallback (ConfigFetcher). */
public class RemoteConfig {
    public final ConfigFetcher fetcher;

    public RemoteConfig(ConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /** The backend's config, or the stored one when the backend gives none. */
    public Task<Object> get() {
        return fetcher.fetch();
    }

    /** One config answer; data is null when there is none. */
    public static class Result {
        public final HttpResponseData data;

        public Result(HttpResponseData data) {
            this.data = data;
        }
    }
}
