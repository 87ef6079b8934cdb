package unified.vpn.sdk;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its key-value storage over SharedPreferences; an editor collects values, apply writes them (a null value removes the key). */
public class PrefsStorage implements KeyValueStorage {
    private final SharedPreferences prefs;

    public PrefsStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /** The keys that start with the prefix. */
    public java.util.List<String> getKeys(String prefix) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    @Override
    public Editor edit() {
        return new Editor(prefs);
    }

    public static class Editor implements KeyValueStorage.Editor {
        public final Map<String, Object> values = new HashMap<>();
        private final SharedPreferences prefs;

        Editor(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public Editor putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        public Editor remove(String key) {
            values.put(key, null);
            return this;
        }

        @Override
        public void apply() {
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() == null) {
                    editor.remove(entry.getKey());
                } else if (entry.getValue() instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) entry.getValue());
                } else {
                    editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            editor.apply();
        }
    }
}
