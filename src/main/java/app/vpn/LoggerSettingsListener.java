package app.vpn;

import unified.vpn.sdk.SdkCore;
import unified.vpn.sdk.SdkPreferences;

import java.util.Objects;

public final class LoggerSettingsListener implements MessageListener {

    public final SdkCore sdk;
    public final com.google.gson.Gson settings;
    public final SdkPreferences preferences;

    public LoggerSettingsListener(SdkCore sdk, com.google.gson.Gson settings, SdkPreferences preferences) {
        this.sdk = sdk;
        this.settings = settings;
        this.preferences = preferences;
    }

    @Override
    public final void onMessage(String key) {
        SdkCore sdk2 = this.sdk;
        com.google.gson.Gson settings2 = this.settings;
        SdkPreferences preferences2 = this.preferences;
        // A null core throws here before either key is checked.
        Objects.requireNonNull(sdk2);
        // Each key is matched separately, and the matching task is passed to the runner for that
        // key.
        if ("unified:LOGGER:handler".equals(key)) {
            bolts.Task.c(new ApplyLoggerHandlerTask(sdk2, settings2, preferences2));
        }
        if ("unified:LOGGER:level".equals(key)) {
            bolts.Task.c(new ApplyLoggerLevelTask(sdk2, preferences2));
        }
    }
}
