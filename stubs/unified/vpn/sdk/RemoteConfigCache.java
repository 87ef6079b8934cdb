package unified.vpn.sdk;

import app.vpn.HttpResponseData;
import com.google.gson.Gson;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the stored /user/remoteConfig answer of one carrier (pref:config:remote, saved as JSON). */
public class RemoteConfigCache {
    public final CarrierPrefs prefs;
    public final String carrierId;
    public static final app.vpn.TaggedLogger LOGGER = new app.vpn.TaggedLogger("RemoteConfigStore");
    public final Gson gson = new Gson();

    public RemoteConfigCache(CarrierPrefs prefs, String carrierId) {
        this.prefs = prefs;
        this.carrierId = carrierId;
    }

    /** The stored answer, or null when none was stored. */
    public HttpResponseData getCached() {
        String json = prefs.storage.getString(prefs.buildKey(carrierId, "pref:config:remote"), null);
        return json == null ? null : gson.fromJson(json, HttpResponseData.class);
    }
}
