/*
 * Matches each Messenger reply to its pending request by the id in arg1. Under the client's lock
 * the handler removes the request and stops the connection if it is idle. Outside the lock it then
 * completes or fails that request from the reply data.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ReplyHandler implements Handler.Callback {

    public final MessengerConnection client;

    public ReplyHandler(MessengerConnection client) {
        this.client = client;
    }

    /**
     * @param msg A {@link Message} from our queue's Handler.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        MessengerConnection client = this.client;

        int requestId = msg.arg1;
        Log.isLoggable("MessengerIpcClient", 3);

        PendingRequest request;
        synchronized (client) {
            request = client.pendingRequests.get(requestId);
            if (request == null) {
                // An unknown or already answered id is ignored, and the message still counts as
                // handled.
                return true;
            }
            client.pendingRequests.remove(requestId);
            // Removal and the idle check share one lock, so the idle check sees the request
            // already gone.
            client.stopIfIdle();
        }

        Bundle data = msg.getData();
        // A reply flagged "unsupported" fails the request with IpcException instead of completing
        // it.
        if (data.getBoolean("unsupported", false)) {
            request.fail(new IpcException("Not supported by GmsCore", null));
        } else {
            request.complete(data);
        }

        return true;
    }
}
