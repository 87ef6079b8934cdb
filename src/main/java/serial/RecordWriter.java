/*
 * Encodes an EventRecord as JSON text: its fields become members, plus a name member, all through
 * one shared instance.
 */
package serial;

import org.json.JSONObject;

import records.EventRecord;

/**
 * Writes event records as JSON text.
 */
public final class RecordWriter {
    public static final RecordWriter INSTANCE = new RecordWriter();

    private RecordWriter() {
    }

    public String encode(EventRecord record) {
        JSONObject json = new JSONObject(record.fields);
        try {
            // Set after the fields are copied, so a field called name is replaced by the record's
            // name.
            json.put("name", record.name);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
