/*
 * Gson-mapped event with a name and a property map. event and properties are bound to JSON keys by
 * SerializedName, while id carries no annotation. toString renders all three values.
 */
package app.vpn;

import java.util.HashMap;
import java.util.Map;

public class JsonEvent {
    public String id = "";
    @com.google.gson.annotations.SerializedName("event")
    private String event = "";
    @com.google.gson.annotations.SerializedName("properties")
    private Map<String, Object> properties = new HashMap<>();

    /**
     * Leaves id and event empty and properties as an empty HashMap, so nothing is null until
     * deserialization or the other constructor sets it.
     */
    public JsonEvent() {
    }

    public String getEvent() {
        return this.event;
    }

    public Map<String, Object> getProperties() {
        return this.properties;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JsonEvent{");
        builder.append("id='");
        builder.append(this.id);
        builder.append('\'');
        builder.append(", event='");
        builder.append(this.event);
        builder.append('\'');
        builder.append(", properties=");
        builder.append(this.properties);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Keeps the given map itself, so later changes to it show through getProperties.
     */
    public JsonEvent(String id, String event, Map<String, Object> properties) {
        this.id = id;
        this.event = event;
        this.properties = properties;
    }
}
