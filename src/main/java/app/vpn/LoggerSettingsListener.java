/*
 * Reacts to changed logger-setting keys by reloading the matching part of the SDK log
 * configuration on a background Bolts task. The handler key starts a LoggerConfigTask and the
 * level key starts a LogLevelLoader.
 */
package app.vpn;

import unified.vpn.sdk.LogConfig;
import unified.vpn.sdk.PrefsStorage;

import java.util.Objects;

public final class LoggerSettingsListener implements MessageListener {

    public final LogConfig sdk;
    public final com.google.gson.Gson gson;
    public final PrefsStorage preferences;

    public LoggerSettingsListener(LogConfig sdk, com.google.gson.Gson gson, PrefsStorage preferences) {
        this.sdk = sdk;
        this.gson = gson;
        this.preferences = preferences;
    }

    @Override
    public final void onMessage(String key) {
        LogConfig sdk = this.sdk;
        com.google.gson.Gson gson = this.gson;
        PrefsStorage preferences = this.preferences;
        // Fails with NullPointerException before any key is checked when no LogConfig was given,
        // even for keys this listener ignores.
        Objects.requireNonNull(sdk);
        if ("unified:LOGGER:handler".equals(key)) {
            bolts.Task.callInBackground(new LoggerConfigTask(sdk, preferences, gson));
        }
        if ("unified:LOGGER:level".equals(key)) {
            bolts.Task.callInBackground(new LogLevelLoader(sdk, preferences));
        }
    }
}
