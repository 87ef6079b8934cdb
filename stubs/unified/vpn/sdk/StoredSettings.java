package unified.vpn.sdk;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the stored tunnel settings (name to value). */
public class StoredSettings {
    public final Map<String, String> values = new HashMap<>();

    public synchronized bolts.Task<Map<String, String>> load() {
        return bolts.Task.forResult(new HashMap<>(values));
    }

    public synchronized void store(Map<String, String> settings) {
        values.clear();
        values.putAll(settings);
    }
}
