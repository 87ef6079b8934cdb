/*
 * Stores and reads tracker events as rows of the UCR content provider, one row per event with its
 * id, tracker key and Gson JSON. add inserts a row, and load queries the rows of one tracker and
 * rebuilds the events from them.
 */
package app.vpn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unified.vpn.sdk.UcrContentProvider;

/**
 * The JSON event log of each tracker, kept by the UCR content provider until uploaded.
 */
public class EventStorage {
    public final Context context;
    private final Gson gson = new Gson();

    public EventStorage(Context context) {
        this.context = context;
    }

    public void add(String tracker, JsonEvent event) {
        ContentValues values = new ContentValues();
        values.put("id", event.id);
        values.put("tracker", tracker);
        // The whole event, its id included, is serialized into the data column.
        values.put("data", gson.toJson(event));
        context.getContentResolver().insert(UcrContentProvider.getBaseUri(context), values);
    }

    /** The tracker's events not yet uploaded, oldest first. */
    public List<JsonEvent> load(String tracker) {
        List<JsonEvent> events = new ArrayList<>();
        // With a null projection the provider picks the columns, and the loop reads them by
        // position: 0 as the id, 1 as the JSON.
        try (Cursor cursor = context.getContentResolver().query(UcrContentProvider.getBaseUri(context), null, "tracker = ?", new String[]{tracker}, null)) {
            while (cursor.moveToNext()) {
                JsonEvent event = gson.fromJson(cursor.getString(1), JsonEvent.class);
                // The row's id is set after parsing, so it replaces any id the JSON held.
                event.id = cursor.getString(0);
                events.add(event);
            }
        }
        return events;
    }
}
