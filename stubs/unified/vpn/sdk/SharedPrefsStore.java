package unified.vpn.sdk;

import android.content.SharedPreferences;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its key-value store over SharedPreferences. */
public class SharedPrefsStore implements PrefsStore {
    private final SharedPreferences prefs;

    public SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public PrefsStore.Editor edit() {
        return new Editor(prefs.edit());
    }

    public static class Editor implements PrefsStore.Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
