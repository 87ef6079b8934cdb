/*
 * Persists a logger level: call() writes it as a long under unified:LOGGER:level in the
 * LogConfig's preferences, applies the edit and returns null.
 */
package app.vpn;

import java.util.concurrent.Callable;

public final class LoggerLevelTask implements Callable {
    public final unified.vpn.sdk.LogConfig sdk;
    public final int level;

    @Override
    public final Object call() {
        unified.vpn.sdk.LogConfig sdk = this.sdk;
        int level = this.level;
        unified.vpn.sdk.PrefsStorage.Editor builder = sdk.prefs.edit();
        builder.values.put("unified:LOGGER:level", (long) level);
        builder.apply();
        return null;
    }

    public LoggerLevelTask(unified.vpn.sdk.LogConfig sdk, int level) {
        this.sdk = sdk;
        this.level = level;
    }
}
