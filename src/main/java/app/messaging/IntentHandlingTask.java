/*
 * Does a receiver's work for one intent on the executor thread. If the intent carries a wrapped
 * Intent, the task fires that intent's pending intent. It then calls onDismissed for the dismiss
 * action (code -1) or returns 500 for any other wrapped action. Without a wrapped intent the task
 * defers to processIntent. The code is set on the pending result only for ordered broadcasts, and
 * finish is always called.
 */
package app.messaging;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Objects;

public final class IntentHandlingTask implements Runnable {

    public final EnhancedIntentReceiver receiver;
    public final Intent intent;
    public final Context context;
    public final boolean ordered;
    public final BroadcastReceiver.PendingResult result;

    public IntentHandlingTask(
            EnhancedIntentReceiver receiver,
            Intent intent,
            Context context,
            boolean ordered,
            BroadcastReceiver.PendingResult result) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
        this.ordered = ordered;
        this.result = result;
    }


    @Override
    public final void run() {
        EnhancedIntentReceiver receiver = this.receiver;
        Intent intent = this.intent;
        Context context = this.context;
        boolean ordered = this.ordered;
        BroadcastReceiver.PendingResult pendingResult = this.result;
        Objects.requireNonNull(receiver);
        try {
            Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
            Intent wrappedIntent = null;
            // A missing extra, or one that is not an Intent, leaves wrappedIntent null and sends
            // the intent down the processIntent path.
            if (parcelableExtra instanceof Intent) {
                wrappedIntent = (Intent) parcelableExtra;
            }
            final int resultCode;
            if (wrappedIntent != null) {
                PendingIntent pendingIntent = (PendingIntent) wrappedIntent.getParcelableExtra("pending_intent");
                if (pendingIntent != null) {
                    try {
                        // A CanceledException is swallowed, so a cancelled pending intent does not
                        // stop dismiss handling.
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                    }
                }

                // The pending intent is stripped from the extras, and missing extras become an
                // empty bundle, so onDismissed never receives null.
                Bundle extras = wrappedIntent.getExtras();
                if (extras != null) {
                    extras.remove("pending_intent");
                } else {
                    extras = new Bundle();
                }
                if ("com.google.firebase.messaging.NOTIFICATION_DISMISS".equals(wrappedIntent.getAction())) {
                    receiver.onDismissed(context, extras);
                    resultCode = -1;
                } else {
                    resultCode = 500;
                }
            } else {
                resultCode = receiver.processIntent(context, intent);
            }
            // Result codes apply only to ordered broadcasts, so for any other broadcast the code
            // is dropped.
            if (ordered) {
                pendingResult.setResultCode(resultCode);
            }
        } finally {
            // This sits in finally so the broadcast kept open by goAsync is released even when
            // handling throws.
            pendingResult.finish();
        }
    }
}
