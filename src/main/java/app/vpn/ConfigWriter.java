package app.vpn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits a JSON transport config by backslash-separated paths, creating sections on the way.
 */
public class ConfigWriter {
    public final JSONObject json;

    public ConfigWriter(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public void write(String path, Object value) throws JSONException {
        String[] parts = path.split("\\\\");
        JSONObject section = json;
        for (int i = 0; i < parts.length - 1; i++) {
            JSONObject next = section.optJSONObject(parts[i]);
            if (next == null) {
                next = new JSONObject();
                section.put(parts[i], next);
            }
            section = next;
        }
        section.put(parts[parts.length - 1], value);
    }

    /** Writes a value whose key and type JSON always takes. */
    public void put(String path, String value) {
        try {
            write(path, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
