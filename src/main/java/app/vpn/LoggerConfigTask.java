/*
 * Configures a LogConfig from stored preferences when run as a Callable: it sets the log level,
 * then has the config load its handler from the same Gson and preferences.
 */
package app.vpn;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoggerConfigTask implements Callable {
    public final unified.vpn.sdk.LogConfig service;
    public final unified.vpn.sdk.PrefsStorage preferences;
    public final com.google.gson.Gson gson;

    @Override
    public final Object call() {
        unified.vpn.sdk.LogConfig service = this.service;
        unified.vpn.sdk.PrefsStorage preferences = this.preferences;
        com.google.gson.Gson gson = this.gson;
        // Fails fast with NullPointerException before any preference is read if no LogConfig was
        // given.
        Objects.requireNonNull(service);
        // The level comes from "unified:LOGGER:level", defaulting to 7 when unset. It is stored on
        // service before loadHandler() is called.
        service.level = (int) preferences.getLong("unified:LOGGER:level", 7);
        service.loadHandler(gson, preferences);
        // No result is produced; only the changes made to service matter.
        return null;
    }

    public LoggerConfigTask(unified.vpn.sdk.LogConfig service, unified.vpn.sdk.PrefsStorage preferences, com.google.gson.Gson gson) {
        this.service = service;
        this.preferences = preferences;
        this.gson = gson;
    }
}
