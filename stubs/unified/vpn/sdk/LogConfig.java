package unified.vpn.sdk;

import com.google.gson.Gson;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its logger settings (also seen as z_2 and SdkCore): the level the SDK's logger uses and the handler stored under "unified:LOGGER:handler". */
public class LogConfig {
    public volatile int level = 7;
    public volatile String handler;
    public final PrefsStorage prefs;

    public LogConfig(PrefsStorage prefs) {
        this.prefs = prefs;
    }

    /** Applies the stored handler setting. */
    public void loadHandler(Gson gson, PrefsStorage preferences) {
        handler = preferences.getString("unified:LOGGER:handler", null);
    }
}
