package app.vpn;

import com.google.gson.Gson;

import java.util.List;

import unified.vpn.sdk.d1_2;
import unified.vpn.sdk.m2_2;
import unified.vpn.sdk.o1_2;

/**
 * The backend URL rotator of one client: each request goes to the best-scored of its base URLs
 * (ServerScorer; ties keep the list order), and its success or failure is stored for that URL.
 */
public class UrlRotator implements ConnectionMarker {
    private final ServerScorer scorer = new ServerScorer(null, null);
    public final Gson gson;
    public final List<String> urls;
    public final o1_2 clock;
    public final d1_2 store;
    public final ConnectionTracker tracker;
    public final m2_2 settings;

    public UrlRotator(Gson gson, List<String> urls, o1_2 clock, d1_2 store, ConnectionTracker tracker, m2_2 settings) {
        this.gson = gson;
        this.urls = urls;
        this.clock = clock;
        this.store = store;
        this.tracker = tracker;
        this.settings = settings;
    }

    /** The URL for the next request; the attempt is stored. */
    public synchronized String getUrl() {
        String best = urls.get(0);
        for (String url : urls) {
            if (scorer.score(store.load(url)) > scorer.score(store.load(best))) {
                best = url;
            }
        }
        ServerScorer.ServerStats stats = store.load(best);
        store.save(new ServerScorer.ServerStats(best, stats.lastSuccess, stats.lastFailure, clock.a()));
        return best;
    }

    public synchronized void onRequestSucceeded(String url) {
        ServerScorer.ServerStats stats = store.load(url);
        store.save(new ServerScorer.ServerStats(url, clock.a(), stats.lastFailure, stats.lastAttempt));
    }

    public synchronized void onRequestFailed(String url, BaseException error) {
        ServerScorer.ServerStats stats = store.load(url);
        store.save(new ServerScorer.ServerStats(url, stats.lastSuccess, clock.a(), stats.lastAttempt));
    }
}
