package unified.vpn.sdk;

import com.google.gson.Gson;

import app.vpn.CredentialsPayload;
import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the credentials cache in prefs, keys prefixed by the carrier. */
public class PrefsCredentialsStorage {
    public static final TaggedLogger LOGGER = new TaggedLogger("PrefsCredentialsStorage");
    private static final String[] KEYS = {"EXP_DATE", "CREDENTIALS", "REQ_COUNTRY", "VERSION", "CONNECTION_TYPE"};

    public final KeyValueStorage prefs;
    public final Gson json = new Gson();
    public final String carrierId;
    public volatile String reqCountry = "";

    public PrefsCredentialsStorage(KeyValueStorage prefs, String carrierId) {
        this.prefs = prefs;
        this.carrierId = carrierId;
    }

    public String prefixedKey(String key) {
        return carrierId + ":" + key;
    }

    /** Stored credentials that have not expired. */
    public boolean hasValidCredentials() {
        return !prefs.getString(prefixedKey("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), "").isEmpty()
                && prefs.getLong(prefixedKey("com.anchorfree.hydrasdk.credentials.EXP_DATE"), 0L) > System.currentTimeMillis();
    }

    public CredentialsPayload load() {
        return json.fromJson(prefs.getString(prefixedKey("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), ""), CredentialsPayload.class);
    }

    public void clear() {
        PrefsStorage.Editor editor = (PrefsStorage.Editor) prefs.edit();
        for (String key : KEYS) {
            editor.remove(prefixedKey("com.anchorfree.hydrasdk.credentials." + key));
        }
        editor.apply();
    }
}
