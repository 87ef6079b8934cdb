/*
 * Returns the cached remote config only while it is fresh, else null, reading the save time that
 * prefs store per carrier.
 */
package app.vpn;

import java.util.concurrent.Callable;

import unified.vpn.sdk.CarrierPrefs;
import unified.vpn.sdk.RemoteConfigCache;
import unified.vpn.sdk.RemoteConfigLoader;

public final class CachedConfigLoader implements Callable {
    public final RemoteConfigLoader configSource;
    public final long maxAgeMillis;

    public CachedConfigLoader(RemoteConfigLoader configSource, long maxAgeMillis) {
        this.configSource = configSource;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public final Object call() {
        RemoteConfigLoader loader = this.configSource;
        long maxAge = this.maxAgeMillis;
        HttpResponseData cached = loader.cache.getCached();
        RemoteConfigCache cacheStore = loader.cache;
        CarrierPrefs prefsStore = cacheStore.prefs;
        String carrier = cacheStore.carrierId;
        // A missing timestamp reads as 0, so its age equals the current epoch time and the entry
        // counts as stale for any practical maxAge.
        long savedAt = prefsStore.storage.getLong(prefsStore.buildKey(carrier, "pref:config:remote:time:"), 0L);
        // Example with maxAge 60,000: a save 10,000 ms ago returns the cache; a save 90,000 ms ago
        // returns null, and so does one 90,000 ms in the future, since abs is taken.
        if (cached != null && Math.abs(System.currentTimeMillis() - savedAt) < maxAge) {
            RemoteConfigLoader.LOGGER.debug(null, "loadConfig carrier: %s got from cache: %s", loader.carrierId, cached.toString());
        } else {
            cached = null;
        }
        return cached;
    }
}
