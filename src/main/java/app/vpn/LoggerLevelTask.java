package app.vpn;

import java.util.concurrent.Callable;

public final class LoggerLevelTask implements Callable {
    public final unified.vpn.sdk.LogConfig sdk;
    public final int level;

    @Override
    public final Object call() {
        unified.vpn.sdk.LogConfig sdk2 = this.sdk;
        int level2 = this.level;
        unified.vpn.sdk.PrefsStorage.Editor builder = sdk2.prefs.b();
        builder.values.put("unified:LOGGER:level", (long) level2);
        // Commits the edit; without this call the put above is not applied.
        builder.a();
        return null;
    }

    public LoggerLevelTask(unified.vpn.sdk.LogConfig sdk2, int level2) {
        this.sdk = sdk2;
        this.level = level2;
    }
}
