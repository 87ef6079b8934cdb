package app.vpn;

import com.google.gson.Gson;

import java.util.List;

import unified.vpn.sdk.UrlStatsStore;
import unified.vpn.sdk.SdkContext;
import unified.vpn.sdk.WallClock;

/**
 * The backend URL rotator of one client: each request goes to the best-scored of its base URLs
 * (ServerScorer; ties keep the list order), and its success or failure is stored for that URL.
 */
public class UrlRotator implements ConnectionMarker {
    private final ServerScorer scorer = new ServerScorer(null, null);
    public final Gson gson;
    public final List<String> urls;
    public final WallClock clock;
    public final UrlStatsStore store;
    public final ConnectionTracker tracker;
    public final SdkContext settings;

    public UrlRotator(Gson gson, List<String> urls, WallClock clock, UrlStatsStore store, ConnectionTracker tracker, SdkContext settings) {
        this.gson = gson;
        this.urls = urls;
        this.clock = clock;
        this.store = store;
        this.tracker = tracker;
        this.settings = settings;
    }

    /** The URL for the next request; the attempt is stored. */
    public synchronized String getUrl() {
        // Starting from the first URL means an empty list throws, and equal scores keep the
        // earliest URL.
        String best = urls.get(0);
        for (String url : urls) {
            // Strict greater-than, so a later URL replaces best only when it scores higher.
            if (scorer.score(store.load(url)) > scorer.score(store.load(best))) {
                best = url;
            }
        }
        ServerScorer.ServerStats stats = store.load(best);
        // The attempt time is stored before returning, so the next call scores this URL with the
        // attempt included.
        store.save(new ServerScorer.ServerStats(best, stats.lastSuccess, stats.lastFailure, clock.now()));
        return best;
    }

    /**
     * Synchronized like getUrl, so another update from this rotator never splits the load and save
     * of one URL's stats. Only lastSuccess changes here.
     */
    public synchronized void onRequestSucceeded(String url) {
        ServerScorer.ServerStats stats = store.load(url);
        store.save(new ServerScorer.ServerStats(url, clock.now(), stats.lastFailure, stats.lastAttempt));
    }

    public synchronized void onRequestFailed(String url, BaseException error) {
        ServerScorer.ServerStats stats = store.load(url);
        // Only lastFailure changes; the success and attempt times are kept.
        store.save(new ServerScorer.ServerStats(url, stats.lastSuccess, clock.now(), stats.lastAttempt));
    }
}
