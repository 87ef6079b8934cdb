/*
 * Collects completion sources under this lock, and complete hands one result to every source
 * queued so far.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.List;

import bolts.TaskCompletionSource;

/**
 * Requests waiting for an answer; complete() answers every pending one.
 */
public class RequestQueue {
    private final List<TaskCompletionSource> pending = new ArrayList<>();

    public synchronized void enqueue(TaskCompletionSource request) {
        pending.add(request);
    }

    public void complete(Object result) {
        List<TaskCompletionSource> answered;
        synchronized (this) {
            // Copy and clear under the lock, then complete outside it, so continuations never run
            // while the lock is held; sources already completed ignore trySetResult.
            answered = new ArrayList<>(pending);
            pending.clear();
        }
        for (TaskCompletionSource request : answered) {
            request.trySetResult(result);
        }
    }
}
