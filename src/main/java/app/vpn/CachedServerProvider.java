package app.vpn;

/**
 * Offers servers and keeps the cache of their stored entries.
 */
public class CachedServerProvider {
    /**
     * One cache per provider, created with it and never replaced.
     */
    public final ServerCache cache = new ServerCache();
}
