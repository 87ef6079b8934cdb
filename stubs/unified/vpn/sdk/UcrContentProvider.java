package unified.vpn.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the provider that keeps the trackers'
 * event logs (UCR): each row is an event id, its tracker and the event's JSON, in the order stored;
 * a query names the tracker, a delete appends the event id to the base URI. */
public class UcrContentProvider extends ContentProvider {
    private final Map<Long, String[]> rows = new ConcurrentSkipListMap<>();
    private long next;

    public static Uri getBaseUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".vpn.ucr/events");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rows.put(next++, new String[]{values.getAsString("id"), values.getAsString("tracker"), values.getAsString("data")});
        return Uri.withAppendedPath(uri, values.getAsString("id"));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "data"});
        for (String[] row : rows.values()) {
            if (row[1].equals(selectionArgs[0])) {
                cursor.addRow(new Object[]{row[0], row[2]});
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int before = rows.size();
        rows.values().removeIf(row -> row[0].equals(uri.getLastPathSegment()));
        return before - rows.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
