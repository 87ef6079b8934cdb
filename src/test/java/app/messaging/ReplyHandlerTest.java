/*
 * Checks that MessengerClient matches each reply from the messaging service to the request with
 * the same id, completing or failing that request's AsyncResult. Robolectric routes the client's
 * bind for the REGISTER intent to a local Handler-backed Messenger, which plays the service on the
 * main looper. A single idle then carries both requests and their replies.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.AsyncResult;

@RunWith(RobolectricTestRunner.class)
public class ReplyHandlerTest {

    @Test
    public void repliesCompleteOrFailTheRequestOfTheirId() {
        Application app = RuntimeEnvironment.getApplication();
        // Google Play services' messaging service: answers each request with its own data, keyed
        // by the request id in arg1.
        Handler gms = new Handler(Looper.getMainLooper(), message -> {
            // The reply copies arg1, the request id, which is how the client finds the matching
            // request.
            Message reply = Message.obtain();
            reply.arg1 = message.arg1;
            // Whatever the request put under "data" comes back as the reply's data.
            reply.setData(message.getData().getBundle("data"));
            try {
                message.replyTo.send(reply);
            } catch (RemoteException e) {
                // A failed send fails the test at once and is not passed over.
                throw new AssertionError(e);
            }
            return true;
        });
        // The bind for the REGISTER intent aimed at com.google.android.gms gets this Messenger's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "Messaging"), new Messenger(gms).getBinder());
        MessengerClient client = MessengerClient.forContext(app);

        Bundle ack = new Bundle();
        ack.putString("google.message_id", "m1");
        // Request 7 sends a message id, which should come back as the result bundle.
        AsyncResult acked = client.send(new OneWayRequest(7, ack));
        Bundle refused = new Bundle();
        refused.putBoolean("unsupported", true);
        // A reply whose data has "unsupported" set to true turns request 8 into a failure.
        AsyncResult failed = client.send(new OneWayRequest(8, refused));
        // One idle runs the bind, the handler and both replies.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("m1", ((Bundle) acked.result()).getString("google.message_id"));
        assertFalse(failed.succeeded());
        // The failure message is the fixed text checked here.
        assertEquals("Not supported by GmsCore", failed.failure().getMessage());
    }
}
