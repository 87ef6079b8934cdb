/*
 * A broadcast receiver base that hands each received intent to a single background thread, so no
 * handling runs in onReceive itself. onReceive calls goAsync and queues an IntentHandlingTask,
 * which later calls processIntent or onDismissed and finishes the pending result. processIntent
 * first sends the intent's message id back through MessengerClient as a one-way request. It then
 * runs the subclass's handleIntent, and waits up to one second for that send before returning the
 * handler's code.
 */
package app.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.AsyncResult;
import tasks.AsyncResults;

import threads.NamedThreadFactory;

public abstract class EnhancedIntentReceiver extends BroadcastReceiver {

    /**
     * Has one worker thread and an unbounded queue, so intents are handled one at a time in
     * arrival order. The idle thread may exit after 60 s, and the unconfigurable wrapper stops
     * callers from resizing the pool.
     */
    public final ExecutorService executor;

    public EnhancedIntentReceiver() {
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("firebase-iid-executor"));
        threadPool.allowCoreThreadTimeOut(true);
        executor = Executors.unconfigurableExecutorService(threadPool);
    }

    public final int processIntent(Context context, Intent intent) {
        if (intent.getExtras() == null) {
            // An intent with no extras gets result 500, and handleIntent is not called.
            return 500;
        }
        String messageId = intent.getStringExtra("google.message_id");
        AsyncResult process;
        // With no message id, an already completed result stands in for the send, so the wait
        // below returns at once.
        if (TextUtils.isEmpty(messageId)) {
            process = AsyncResults.completed(null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("google.message_id", messageId);
            MessengerClient client = MessengerClient.forContext(context);
            int requestId;
            // Locking on the shared client gives concurrent callers distinct request ids.
            synchronized (client) {
                requestId = client.nextId++;
            }
            process = client.send(new OneWayRequest(requestId, bundle));
        }
        // The handler runs while the send may still be in flight, so the two overlap.
        int result = handleIntent(context, new ParcelableIntent(intent));

        try {
            // The wait is capped at 1000 ms. A failed, interrupted or timed-out send is caught, so
            // the handler's code is returned in every case.
            AsyncResults.await(process, TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS);

        } catch (ExecutionException e) {
            int errorLength = String.valueOf(String.valueOf(e)).length();
            StringBuilder sb = new StringBuilder(errorLength + 20);
        } catch (InterruptedException e) {
            int errorLength = String.valueOf(e).length();
            StringBuilder sb = new StringBuilder(errorLength + 20);
        } catch (TimeoutException e) {
            int errorLength = String.valueOf(e).length();
            StringBuilder sb = new StringBuilder(errorLength + 20);
        }

        return result;
    }

    /**
     * Does nothing by default. IntentHandlingTask calls it when a wrapped intent carries the
     * notification-dismiss action.
     */
    public void onDismissed(Context context, Bundle bundle) {
    }

    /**
     * The returned code becomes the broadcast's result code only when the broadcast was ordered.
     */
    public abstract int handleIntent(Context context, ParcelableIntent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // Read here and passed to the task, because the task runs later on the executor thread.
        boolean ordered = isOrderedBroadcast();
        // The broadcast stays pending until IntentHandlingTask calls finish on this result.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        executor.execute(new IntentHandlingTask(this, intent, context, ordered, pendingResult));
    }

}
