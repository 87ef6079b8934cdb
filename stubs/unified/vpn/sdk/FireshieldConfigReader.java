package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): reads the "fireshield" object of the remote config. */
public class FireshieldConfigReader {
    public static final TaggedLogger LOGGER = new TaggedLogger("FireshieldConfig");

    public static class Config {
        public final JSONObject json;

        public Config(JSONObject json) {
            this.json = json;
        }

        public List<String> getServices() {
            List<String> services = new ArrayList<>();
            JSONArray array = json.optJSONArray("services");
            for (int i = 0; array != null && i < array.length(); i++) {
                services.add(array.optString(i));
            }
            return services;
        }
    }
}
