/*
 * Scores a server from its last success, failure and attempt times, where 0 means the event never
 * happened.
 */
package app.vpn;

import unified.vpn.sdk.UrlRotatorStore;

public class ServerScorer {
    public static final TaggedLogger LOG = new TaggedLogger("RoundRobinUrlRotator");
    public final UrlRotatorStore store;
    public final ScoreListener listener;

    public ServerScorer(UrlRotatorStore store, ScoreListener listener) {
        this.store = store;
        this.listener = listener;
    }

    public static class ServerStats {
        public final String url;
        public final long lastSuccess;
        public final long lastFailure;
        public final long lastAttempt;

        public ServerStats(String url, long lastSuccess, long lastFailure, long lastAttempt) {
            this.url = url;
            this.lastSuccess = lastSuccess;
            this.lastFailure = lastFailure;
            this.lastAttempt = lastAttempt;
        }
    }

    public interface ScoreListener {
    }

    /**
     * Examples as (success, failure, attempt): never tried (0,0,0) scores 1+2+1 = 4; success only
     * (100,0,100) scores 4+1 = 5; failure only (0,200,200) scores -1-1+2-1 = -1.
     */
    public final int score(final ServerStats stats) {
        final long lastSuccess = stats.lastSuccess;
        final long lastFailure = stats.lastFailure;
        final long lastAttempt = stats.lastAttempt;

        int score = 0;

        if (lastSuccess != 0L) score += 4;
        if (lastFailure == 0L) ++score;
        if (lastFailure != 0L) --score;
        if (lastFailure > lastSuccess) --score;
        if (lastSuccess == 0L) score += 2;
        if (lastAttempt == 0L) ++score;
        // A failure at or after the last attempt costs one more point than an older failure.
        if (lastFailure != 0L && lastFailure >= lastAttempt) --score;
        if (lastSuccess > lastAttempt) score += 2;

        return score;
    }
}
