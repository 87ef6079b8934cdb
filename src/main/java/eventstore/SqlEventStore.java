package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import encoding.PayloadEncoding;

import guard.SyncGuard;

import java.util.ArrayList;
import java.util.List;

import metrics.DroppedEvent;

import store.EventStore;

import transport.EventContext;

/**
 * Events waiting to be sent, kept in SQLite by the context they go to.
 */
public class SqlEventStore extends SQLiteOpenHelper implements EventStore, SyncGuard {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    /** Work run against the store's database. */
    public interface DbFunction {
        Object apply(Object database);
    }

    /** Work that opens a transaction of its own. */
    public interface DbProducer {
        Object openTransaction();
    }

    public SqlEventStore(Context context, String name) {
        // Schema version 1, with no cursor factory. onUpgrade has no steps, so a higher version
        // keeps the old tables as they are.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A context is found by backend_name and priority, the two columns that findContextId and
        // activeContexts query.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
        // context_id holds a transport_contexts._id, and cleanUp uses it to find contexts no event
        // uses.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload_encoding TEXT, payload BLOB)");
        // There is one row per source and reason, so recordDropped can insert the row once and
        // afterwards only add to it.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * The row id of the context, or null when no event was ever stored for it.
     */
    public Long findContextId(SQLiteDatabase db, EventContext context) {
        // Priority is bound as text, since rawQuery takes only string arguments.
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority)});
        try {
            // Only the first matching row is read. The result is null when no row matches.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Contexts that have at least one stored event, each once. */
    @Override
    public Iterable<EventContext> activeContexts() {
        List<EventContext> contexts = new ArrayList<>();
        // The join keeps only contexts that have events. DISTINCT folds a context's many events
        // into one row, and the rows come in context id order.
        Cursor cursor = getDatabase().rawQuery("SELECT DISTINCT t.backend_name, t.priority FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id ORDER BY t._id", null);
        try {
            while (cursor.moveToNext()) {
                contexts.add(new EventContext(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }

    /** Runs the work in one transaction; it is rolled back when the work throws. */
    @Override
    public Object runCritical(GuardedWork work) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = work.execute();
            // Reached only when execute returns normally. Otherwise endTransaction undoes the
            // work's writes.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Drops the contexts that no stored event refers to any more. */
    public void cleanUp() {
        // A context that still has any event row stays. Afterwards findContextId returns null for
        // the removed ones.
        getDatabase().execSQL("DELETE FROM transport_contexts WHERE _id NOT IN (SELECT context_id FROM events)");
    }

    /** Adds count to the events of the source dropped for the reason. */
    public void recordDropped(int count, DroppedEvent.Reason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] key = {logSource, reason.name()};
        // Makes sure the row exists with count 0, so the update below always finds it. An existing
        // row is left untouched.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", key);
        // Adds count to the current total, so a negative count lowers it.
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.name()});
    }
}
