/*
 * One object implements six callback interfaces around a single value field. Each method casts
 * value to the type it needs: a ScheduledFuture, SQLiteDatabase, Uploader, ValueGroup array,
 * TaskResultSink or SplashActivity. So an instance works only for the method matching the object
 * it was built with, and other methods throw ClassCastException.
 */
package ads.support;

import android.database.sqlite.SQLiteDatabase;

import algo.Indexer;

import executors.SharedExecutors;

import bits.BitTable;

import encoding.PayloadEncoding;

import eventstore.SqlEventStore;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

import model.ValueGroup;

import guard.SyncGuard;

import tasks.TaskDoneListener;
import tasks.TaskOutcome;
import tasks.TaskResultSink;
import tasks.TaskStep;

import upload.Uploader;

import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

public final class CallbackAdapter implements
        AdManager.OnAdCompleteListener,
        SyncGuard.GuardedWork,
        SqlEventStore.DbProducer,
        TaskStep,
        TaskDoneListener,
        Indexer.IndexFunction {

    public final Object value;

    public CallbackAdapter(Object value) {
        this.value = value;
    }

    /**
     * cancel(false) stops the future if it has not started but lets a running execution finish.
     */
    @Override
    public void onComplete(TaskOutcome task) {
        ((ScheduledFuture) value).cancel(false);
    }

    @Override
    public Object openTransaction() {
        SQLiteDatabase db = (SQLiteDatabase) value;
        PayloadEncoding encoding = SqlEventStore.DEFAULT_ENCODING;
        // Returns null with the transaction still open; by SQLite rules the caller must mark it
        // successful and end it.
        db.beginTransaction();
        return null;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) value;
        uploader.store.cleanUp();
        return null;
    }

    @Override
    public int index(int index) {
        ValueGroup[] groups = (ValueGroup[]) value;
        BitTable.Mode mode = BitTable.DEFAULT_MODE;
        // Returns the id of the group at index; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return groups[index].id;
    }

    @Override
    public Object onResult(TaskOutcome task) {
        TaskResultSink sink = (TaskResultSink) value;
        ExecutorService executorService = SharedExecutors.DEFAULT;
        // Success forwards the task result to the sink. Failure forwards its exception, and a
        // failed task carrying no exception makes requireNonNull throw NullPointerException.
        if (task.isSuccessful()) {
            sink.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            sink.setException(exception);
        }
        return null;
    }

    /**
     * Tells the splash activity that the ad flow has finished.
     */
    @Override
    public void onComplete() {
        ((SplashActivity) value).onAdsDismissed();
    }
}
