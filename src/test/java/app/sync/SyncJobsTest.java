/*
 * Checks DeferredTask and DelegatingCallback, which carry out different jobs depending on the
 * object and index they are built with. These jobs are scheduling transport contexts from the
 * event store, starting messaging sync, adding up dropped event counts, scheduling topic sync,
 * sending session reports and dispatching VPN state. Each SQL test opens a SqlEventStore on
 * events.db. Executors and posters are replaced by inline runs or lists, so results can be read at
 * once.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import app.vpn.VpnState;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicsSubscriber;

import eventstore.SqlEventStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import relay.RelayTask;
import reports.SessionReport;
import tasks.AsyncResult;
import tasks.AsyncResults;
import topics.ListenerTask;
import transport.EventContext;
import unified.vpn.sdk.StateDispatcher;
import unified.vpn.sdk.VpnEvent;
import vpn.StateTask;

@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    private SqlEventStore store() {
        return new SqlEventStore(RuntimeEnvironment.getApplication(), "events.db");
    }

    @Test
    public void workInitializerSchedulesEachActiveContextWithAttemptOneInsideTheGuard() {
        SqlEventStore store = store();
        SQLiteDatabase db = store.getDatabase();
        // Three contexts with priorities 0, 1 and 2. The events belong only to contexts 1 and 3.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'a', 0), (2, 'b', 1), (3, 'c', 2)");
        // Context 2 has no events. Context 3 has two events but is still expected only once.
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (3), (3)");
        List<String> updates = new ArrayList<>();
        TransferListener listener = new TransferListener() {
            @Override
            public void onTransferUpdated(EventContext context, int attempt) {
                // Records backend name plus priority, the attempt number and whether the database
                // is inside a transaction when the callback runs.
                updates.add(context.backendName + context.priority + ":" + attempt + ":" + db.inTransaction());
            }

            @Override
            public void onTransferFinished(EventContext context, int attempt, boolean flag) {
            }
        };
        // Runnable::run runs the work inline, so updates is filled before run returns. Index 0
        // selects the context scheduling.
        new DeferredTask(new SyncDependencies(Runnable::run, store, listener, store), 0).run();
        // Each context with events is reported once, with attempt 1, from inside the transaction.
        // Context 2 has no events and is left out.
        assertEquals(Arrays.asList("a0:1:true", "c2:1:true"), updates);
    }

    @Test
    public void messagingTaskStartsSyncOnlyWhileAutoInitIsEnabled() {
        FirebaseMessaging messaging = new FirebaseMessaging();
        // Index 1 starts sync only while auto-init is enabled. The first run counts, and the run
        // after disabling it does not.
        new DeferredTask(messaging, 1).run();
        messaging.autoInit.enabled = false;
        new DeferredTask(messaging, 1).run();
        assertEquals(1, messaging.syncStarts);
    }

    @Test
    public void droppedEventCountsAreAddedUpAsTooOld() {
        SqlEventStore store = store();
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "source"});
        // Two rows for the same source, with counts 3 and 2.
        cursor.addRow(new Object[]{3, "log"});
        cursor.addRow(new Object[]{2, "log"});
        new DelegatingCallback(store).apply(cursor);
        Cursor rows = store.getDatabase().rawQuery("SELECT reason, events_dropped_count FROM log_event_dropped WHERE log_source = 'log'", null);
        assertTrue(rows.moveToNext());
        assertEquals("MESSAGE_TOO_OLD", rows.getString(0));
        // 3 + 2 = 5, stored as one row with reason MESSAGE_TOO_OLD.
        assertEquals(5, rows.getInt(1));
        // A single row shows the counts were added up and not stored per cursor row.
        assertFalse(rows.moveToNext());
    }

    @Test
    public void topicSyncIsScheduledOnlyWithAPendingOperation() {
        TopicsSubscriber subscriber = new TopicsSubscriber();
        DelegatingCallback callback = new DelegatingCallback(new FirebaseMessaging());
        // With nothing in the subscriber's store, no sync is scheduled.
        callback.onSuccess(subscriber);
        assertFalse(subscriber.syncScheduledOrRunning);
        // Adding a pending topic operation makes the next onSuccess schedule sync.
        subscriber.store.add("S!news");
        callback.onSuccess(subscriber);
        assertTrue(subscriber.syncScheduledOrRunning);
    }

    @Test
    public void sentReportFileIsDeletedAndAFailureIsNotSent() throws Exception {
        File file = File.createTempFile("report", ".json");
        DelegatingCallback callback = new DelegatingCallback(new reports.ReportSender());
        // then returns true for a completed report and deletes its file.
        assertEquals(true, callback.then(AsyncResults.completed(new SessionReport("s1", file))));
        assertFalse(file.exists());
        AsyncResult<Object> failed = new AsyncResult<Object>() {
            public boolean isComplete() { return true; }
            public boolean succeeded() { return false; }
            public Object result() { return null; }
            public Exception failure() { return new Exception("not sent"); }
        };
        // A failed result gives false.
        assertEquals(false, callback.then(failed));
    }

    @Test
    public void connectionResultPostsFourTasksThenGoesIdle() {
        List<Runnable> posted = new ArrayList<>();
        // Posting into a list captures each task without running it, so their kinds and order can
        // be checked.
        StateDispatcher dispatcher = new StateDispatcher(posted::add);
        dispatcher.state = VpnState.CONNECTED;
        new DelegatingCallback(dispatcher).onResult(new VpnEvent("connected"));
        // A "connected" event, received while CONNECTED, leaves the dispatcher IDLE.
        assertEquals(VpnState.IDLE, dispatcher.state);
        List<Class<?>> kinds = new ArrayList<>();
        for (Runnable task : posted) kinds.add(task.getClass());
        // Four tasks are posted, in exactly this order.
        assertEquals(Arrays.asList(ListenerTask.class, StateTask.class, RelayTask.class, CallbackTask.class), kinds);
    }
}
