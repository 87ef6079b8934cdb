/*
 * Delivers cloud-message broadcasts the way the platform would and checks how the receiver handles
 * each one. A message with a title and body goes on to FCMService, which posts a notification on
 * the default channel that opens the splash screen. A message with no extras, or one wrapping a
 * pending intent, ends with result 500. A wrapped dismiss intent ends with -1. deliver has to idle
 * the main looper, wait on the receiver's executor, then idle again, before the result code is
 * final.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.video.download.hdplayer.adservice.service.FCMService;
import app.video.download.hdplayer.appcontent.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudMessageTest {
    /**
     * The broadcast action every delivered intent uses.
     */
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the cloud-message broadcast as Google Play services does; returns its result code. */
    private int deliver(Intent intent) throws Exception {
        // A one-element array, so the anonymous result receiver can write the code back.
        final int[] code = {0};
        // Only Google Play services, which holds this permission, may send to the receiver.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        // This final receiver runs after the app's receiver and reads the result code that the
        // app's receiver left.
        app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent result) {
                code[0] = getResultCode();
            }
        }, null, 0, null, null);
        // The first idle delivers the ordered broadcast on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The first receiver registered for the intent is the app's receiver, which is cast to
        // reach its executor.
        EnhancedIntentReceiver receiver = (EnhancedIntentReceiver) shadowOf(app).getReceiversForIntent(intent).get(0);
        // Waits until an empty task submitted to the receiver's executor has run. The next idle
        // then lets a result posted back to the main looper reach the final receiver.
        receiver.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return code[0];
    }

    @Test
    public void cloudMessageBecomesANotificationThatOpensTheSplash() throws Exception {
        // The title and body extras are what the posted notification must show.
        Intent message = new Intent(RECEIVE).putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Hello").putExtra("gcm.n.body", "New videos");
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, deliver(message));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FCMService.class.getName(), started.getComponent().getClassName());
        // Creating the service and starting it with the captured intent runs the message handling
        // that posts the notification.
        Robolectric.buildService(FCMService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 0.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("fcm_default_channel", posted.getChannelId());
        assertEquals("Hello", shadowOf(posted).getContentTitle().toString());
        assertEquals("New videos", shadowOf(posted).getContentText().toString());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void intentHandlingBranches() throws Exception {
        // A bare message with no extras gives 500 and starts no service.
        assertEquals(500, deliver(new Intent(RECEIVE)));
        assertNull(shadowOf(app).getNextStartedService());

        Intent open = new Intent(app, Application.class);
        // The wrapped intent carries a pending intent in its pending_intent extra. The receiver
        // launches it, so the open intent's activity is started.
        Intent wrapped = new Intent("other").putExtra("pending_intent",
                PendingIntent.getActivity(app, 1, open, PendingIntent.FLAG_IMMUTABLE));
        assertEquals(500, deliver(new Intent(RECEIVE).putExtra("wrapped_intent", wrapped)));
        assertEquals(open.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());

        // A wrapped dismiss intent gives -1 instead of 500.
        Intent dismiss = new Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS");
        assertEquals(-1, deliver(new Intent(RECEIVE).putExtra("wrapped_intent", dismiss)));
    }
}
