package unified.vpn.sdk;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK context: executor, preferences and Gson. */
public class m2_2 {
    public final Executor b = Executors.newSingleThreadExecutor();
    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    public m2_2(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
