package app.vpn;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Groups the context, auth store, SDK context, server ordering and config sources used for VPN
 * setup, plus the context's cache directory.
 */
public class VpnComponents {
    public final File cacheDir;
    public final Context context;
    public final AuthStore authStore;
    public final unified.vpn.sdk.SdkContext settings;
    public final ServerOrdering serverOrdering;
    /**
     * Unlike the other fields, this list is not final and can be replaced after construction.
     */
    public List<BaseConfigSource> configSources;

    public VpnComponents(Context context, AuthStore authStore, unified.vpn.sdk.SdkContext settings, ServerOrdering serverOrdering, List<BaseConfigSource> configSources) {
        // The cache directory is read once here, so it stays fixed for this object; a null context
        // throws at this point.
        cacheDir = context.getCacheDir();
        this.context = context;
        this.authStore = authStore;
        this.settings = settings;
        this.serverOrdering = serverOrdering;
        this.configSources = configSources;
    }
}
