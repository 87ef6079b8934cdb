package app.vpn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the events logged during a session add to its end report: their names in order, how many
 * of each, and how many in all.
 */
public final class PersistedEventStats {
    /**
     * A JSON array of the names in list order, duplicates kept; an empty list gives [].
     */
    public static String details(List<JsonEvent> events) {
        JSONArray names = new JSONArray();
        for (JsonEvent event : events) {
            names.put(event.getEvent());
        }
        return names.toString();
    }

    public static String summary(List<JsonEvent> events) {
        // Each name starts at 1 and adds up in first-seen order; events a, b, a give a:2, b:1.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonEvent event : events) {
            counts.merge(event.getEvent(), 1, Integer::sum);
        }
        return new JSONObject(counts).toString();
    }

    /**
     * All events, duplicates included.
     */
    public static int counts(List<JsonEvent> events) {
        return events.size();
    }
}
