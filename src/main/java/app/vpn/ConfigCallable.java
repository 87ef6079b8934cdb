/*
 * Performs one of four background jobs selected by kind, each reading its input from source. The
 * jobs are: deleting an sd_history file inside a directory, returning a session's connection data,
 * loading cached credentials or clearing them, and parsing a tracker delegate config stored in
 * preferences. Passing the object to a task runner as a Callable runs the chosen job.
 */
package app.vpn;

import java.io.File;
import java.util.concurrent.Callable;

import app.tracking.TrackerDelegateConfig;
import unified.vpn.sdk.HydraCredentialsSource;

public final class ConfigCallable implements Callable{

    public final int kind;
    public final Object source;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final File file = (File)this.source;
                try {
                    final File file2 = new File(file, "sd_history");
                    // A failed delete is only logged, and the task still returns null.
                    if (file2.exists() && !file2.delete())
                        HydraCredentialsSource.LOG.errorWithMessage(null, "Failed to delete sd_history");
                }
                catch (Throwable t) {
                    HydraCredentialsSource.LOG.errorWithMessage(t, "");
                }
                return null;
            }
            case 1: {
                return ((unified.vpn.sdk.VpnTunnelSession)this.source).connection.info.data;
            }
            case 2: {
                final unified.vpn.sdk.PrefsCredentialsStorage cache = (unified.vpn.sdk.PrefsCredentialsStorage)this.source;
                // Credentials that are not valid are cleared, so the next call also finds none and
                // returns null.
                if (cache.hasValidCredentials()) {
                    return cache.load();
                }
                cache.clear();
                return null;
            }
            default: {
                final unified.vpn.sdk.SdkContext sdkContext = (unified.vpn.sdk.SdkContext)this.source;
                // When the preference is missing, the default empty string is parsed, and Gson
                // returns null for empty input.
                return sdkContext.gson.fromJson(sdkContext.prefs.getString("sdk:config:extra:internal:config:tracker:delegate", ""), TrackerDelegateConfig.class);
            }
        }
    }

    public ConfigCallable(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }
}
