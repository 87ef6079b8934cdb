package app.vpn;

import unified.vpn.sdk.LogConfig;
import unified.vpn.sdk.PrefsStorage;

import java.util.Objects;

public final class LoggerSettingsListener implements MessageListener {

    public final LogConfig sdk;
    public final com.google.gson.Gson settings;
    public final PrefsStorage preferences;

    public LoggerSettingsListener(LogConfig sdk, com.google.gson.Gson settings, PrefsStorage preferences) {
        this.sdk = sdk;
        this.settings = settings;
        this.preferences = preferences;
    }

    @Override
    public final void onMessage(String key) {
        LogConfig sdk2 = this.sdk;
        com.google.gson.Gson settings2 = this.settings;
        PrefsStorage preferences2 = this.preferences;
        // A null core throws here before either key is checked.
        Objects.requireNonNull(sdk2);
        // Each key is matched separately, and the matching task is passed to the runner for that
        // key.
        if ("unified:LOGGER:handler".equals(key)) {
            bolts.Task.callInBackground(new LoggerConfigTask(sdk2, preferences2, settings2));
        }
        if ("unified:LOGGER:level".equals(key)) {
            bolts.Task.callInBackground(new LogLevelLoader(sdk2, preferences2));
        }
    }
}
