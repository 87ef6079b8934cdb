package unified.vpn.sdk;

import com.google.gson.Gson;

import app.vpn.ServerScorer;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the URL rotator's store of one carrier:
 * the success, failure and attempt times of each base URL, as JSON. */
public class UrlStatsStore {
    private final Gson gson;
    private final UrlRotatorStorage storage;
    private final String carrierId;

    public UrlStatsStore(Gson gson, UrlRotatorStorage storage, String carrierId) {
        this.gson = gson;
        this.storage = storage;
        this.carrierId = carrierId;
    }

    public ServerScorer.ServerStats load(String url) {
        String json = storage.getString(key(url));
        return json == null ? new ServerScorer.ServerStats(url, 0L, 0L, 0L) : gson.fromJson(json, ServerScorer.ServerStats.class);
    }

    public void save(ServerScorer.ServerStats stats) {
        storage.putString(key(stats.url), gson.toJson(stats));
    }

    private String key(String url) {
        return "url_rotator:" + carrierId + ":" + url;
    }
}
