package app.vpn;

import unified.vpn.sdk.SdkCore;
import unified.vpn.sdk.SdkPreferences;

import java.util.Objects;

public final class LoggerSettingsListener implements MessageListener {

    public final SdkCore sdk;
    public final gb.i_2 settings;
    public final SdkPreferences preferences;

    public LoggerSettingsListener(SdkCore sdk, gb.i_2 settings, SdkPreferences preferences) {
        this.sdk = sdk;
        this.settings = settings;
        this.preferences = preferences;
    }

    @Override
    public final void onMessage(String key) {
        SdkCore sdk2 = this.sdk;
        gb.i_2 settings2 = this.settings;
        SdkPreferences preferences2 = this.preferences;
        // A null core throws here before either key is checked.
        Objects.requireNonNull(sdk2);
        // Each key is matched separately, and the matching task is passed to the runner for that
        // key.
        if ("unified:LOGGER:handler".equals(key)) {
            a4.k_2.c(new ApplyLoggerHandlerTask(sdk2, settings2, preferences2));
        }
        if ("unified:LOGGER:level".equals(key)) {
            a4.k_2.c(new ApplyLoggerLevelTask(sdk2, preferences2));
        }
    }
}
