package registry;

import java.util.HashMap;
import java.util.Map;

import entries.Entry;

/**
 * Stand-in for the ad SDK (AdMob): its ad loader registry, entries by tag and the tags marked.
 */
public final class Registry {
    public final Map<String, Entry> entries;
    public final Object marked;

    public Registry(Map<String, Entry> entries, Map<String, Boolean> marked) {
        this.entries = entries;
        this.marked = marked;
    }

    public Registry copy() {
        return new Registry(new HashMap<>(entries), new HashMap<>((Map<String, Boolean>) marked));
    }

    public void register(String tag, Entry entry) {
        entries.put(tag, entry);
    }
}
