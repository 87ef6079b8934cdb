/*
 * Keeps lists of entries by server key in one store whose reads are synchronized on it.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entries cached per server key.
 */
public class ServerCache {
    public final Store store = new Store();

    /** The entries, by server key. */
    public static class Store {
        private final Map<String, List<Object>> entries = new HashMap<>();

        public synchronized List<Object> find(String key) {
            List<Object> list = entries.get(key);
            // An unknown key gives a new empty list, never null; a found list comes back as a
            // copy.
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }
}
