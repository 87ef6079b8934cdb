package app.vpn;

import java.util.concurrent.Callable;

import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.LogConfig;

public final class LogLevelLoader implements Callable<Object> {

    public final LogConfig logger;
    public final PrefsStorage settings;

    public LogLevelLoader(LogConfig logger, PrefsStorage settings) {
        this.logger = logger;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        // Defaults to level 7 when the key is absent; the stored long is narrowed to int.
        logger.level = (int) settings.getLong("unified:LOGGER:level", 7L);
        return null;
    }

}
