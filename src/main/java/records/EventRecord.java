package records;

import java.util.Map;

/**
 * One logged event: its name and its fields.
 */
public final class EventRecord {
    public final String name;
    public final Map<String, Object> fields;

    public EventRecord(String name, Map<String, Object> fields) {
        this.name = name;
        // The map is kept as given, not copied.
        this.fields = fields;
    }
}
