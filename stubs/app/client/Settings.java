package app.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK (AdMob): its flag store; a flag reads its default unless a value was
 * written for it.
 */
public final class Settings {
    public static final Settings INSTANCE = new Settings();

    public final Store store = new Store();

    public static final class Flag {
        public final String key;
        public final Object defaultValue;

        public Flag(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    public static final class Store {
        public final Map<String, Object> values = new HashMap<>();

        public Object read(Flag flag) {
            Object value = values.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }
    }
}
