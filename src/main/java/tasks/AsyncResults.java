/*
 * Builds results that have already succeeded and blocks on pending ones. await waits on the result
 * object's own monitor and relies on the implementation calling notifyAll on it when done,
 * rechecking isComplete after each wake-up.
 */
package tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Makes finished results and waits for pending ones.
 */
public final class AsyncResults {

    /**
     * The returned result is complete and successful from the start, so await returns its value
     * without waiting.
     */
    public static <T> AsyncResult<T> completed(final T value) {
        return new AsyncResult<T>() {
            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean succeeded() {
                return true;
            }

            @Override
            public T result() {
                return value;
            }

            @Override
            public Exception failure() {
                return null;
            }
        };
    }

    /**
     * Waits until the result completes or the timeout passes; a failed result throws its failure
     * wrapped in an ExecutionException.
     */
    public static <T> T await(AsyncResult<T> result, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        // The deadline is fixed once, so early wake-ups shorten the remaining wait instead of
        // restarting it. For example, a 5 s timeout woken after 2 s waits about 3 s more.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        // The completion check and the wait both run under the result's lock, so a notifyAll made
        // under that lock cannot fall between them.
        synchronized (result) {
            while (!result.isComplete()) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Timed out waiting for the result");
                }
                TimeUnit.NANOSECONDS.timedWait(result, left);
            }
        }
        if (!result.succeeded()) {
            throw new ExecutionException(result.failure());
        }
        return result.result();
    }
}
