/*
 * Callable that sets the log config's level from the stored preference "unified:LOGGER:level",
 * passing 7 as the default to getLong and narrowing the long to int.
 */
package app.vpn;

import java.util.concurrent.Callable;

import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.LogConfig;

public final class LogLevelLoader implements Callable<Object> {

    public final LogConfig logConfig;
    public final PrefsStorage preferences;

    public LogLevelLoader(LogConfig logConfig, PrefsStorage preferences) {
        this.logConfig = logConfig;
        this.preferences = preferences;
    }

    @Override
    public final Object call() {
        logConfig.level = (int) preferences.getLong("unified:LOGGER:level", 7L);
        return null;
    }

}
