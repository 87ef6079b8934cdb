package app.vpn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits a JSON transport config by backslash-separated paths, creating sections on the way.
 */
public class ConfigWriter implements android.os.Parcelable {
    /** A writer crosses a parcel as its JSON text. */
    public static final Creator<ConfigWriter> CREATOR = new Creator<ConfigWriter>() {
        @Override
        public ConfigWriter createFromParcel(android.os.Parcel in) {
            return new ConfigWriter(in.readString());
        }

        @Override
        public ConfigWriter[] newArray(int size) {
            return new ConfigWriter[size];
        }
    };

    public final JSONObject json;

    /** Text that is not a JSON object is an IllegalArgumentException. */
    public ConfigWriter(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void write(String path, Object value) throws JSONException {
        // The regex matches one backslash, so the path "a\b\c" splits into "a", "b" and "c".
        String[] parts = path.split("\\\\");
        JSONObject section = json;
        for (int i = 0; i < parts.length - 1; i++) {
            // optJSONObject gives null both for a missing key and for a non-object value, and
            // either is replaced by a new section.
            JSONObject next = section.optJSONObject(parts[i]);
            if (next == null) {
                next = new JSONObject();
                section.put(parts[i], next);
            }
            section = next;
        }
        // The last part is the key; an existing value there is overwritten.
        section.put(parts[parts.length - 1], value);
    }

    /** The value at the path, or null. */
    public Object get(String path) {
        Object value = json;
        for (String part : path.split("\\\\")) {
            // Once a step reaches a value that is not an object, every later step yields null.
            value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
        }
        return value;
    }

    public JSONArray getArray(String path) {
        Object value = get(path);
        // A value that exists but is not an array also gives null.
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    /** Writes each {"path", "value"} entry of the array. */
    public void applyJson(JSONArray entries) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            // A missing "path" or "value" throws, and the entries before it stay written.
            write(entry.getString("path"), entry.get("value"));
        }
    }

    /** Writes a value whose key and type JSON always takes. */
    public void put(String path, String value) {
        try {
            // A JSONException is rethrown unchecked, so callers need no try block.
            write(path, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The config as JSON text. */
    public String build() {
        return json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Only the JSON text crosses the parcel, and createFromParcel parses it again.
        dest.writeString(build());
    }
}
