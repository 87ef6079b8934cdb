package app.vpn;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Holds the shared objects a VPN setup needs; the cache directory is read from the context once,
 * when this object is built.
 */
public class VpnComponents {
    public final File cacheDir;
    public final Context context;
    public final AuthStore authStore;
    public final unified.vpn.sdk.m2_2 settings;
    public final ServerOrdering transportStore;
    public List<TokenFetcher> serverList;

    public VpnComponents(Context context, AuthStore authenticator, unified.vpn.sdk.m2_2 settings, ServerOrdering transportStore, List<TokenFetcher> serverList) {
        cacheDir = context.getCacheDir();
        this.context = context;
        this.authStore = authenticator;
        this.settings = settings;
        this.transportStore = transportStore;
        this.serverList = serverList;
    }
}
