/*
 * Finishes only once. The first call to complete or fail decides the outcome, and later calls are
 * ignored. notifyAll wakes threads waiting on this object's monitor. All members are synchronized,
 * so the state reads the same from any thread.
 */
package app.messaging;

import android.os.Bundle;

import tasks.AsyncResult;

/**
 * A request to Google Play services, keyed by id until its reply comes; it is its own result.
 */
public class PendingRequest implements AsyncResult<Bundle> {
    public final int id;
    public final Bundle data;
    /**
     * Set by whichever of complete or fail runs first.
     */
    private boolean complete;
    private Bundle reply;
    private IpcException failure;

    public PendingRequest(int id, Bundle data) {
        this.id = id;
        this.data = data;
    }

    public synchronized void complete(Bundle reply) {
        if (!complete) {
            this.reply = reply;
            complete = true;
            // Wakes every thread waiting on this request.
            notifyAll();
        }
    }

    public synchronized void fail(IpcException failure) {
        if (!complete) {
            this.failure = failure;
            complete = true;
            notifyAll();
        }
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean succeeded() {
        // False while still pending, and false after a failure.
        return complete && failure == null;
    }

    @Override
    public synchronized Bundle result() {
        // Null until completed, and stays null after a failure.
        return reply;
    }

    @Override
    public synchronized Exception failure() {
        return failure;
    }
}
