package app.messaging;

import android.content.Context;

import tasks.AsyncResult;

/**
 * Sends requests to Google Play services' messaging service, one connection at a time.
 */
public final class MessengerClient {
    /**
     * One client for the whole process.
     */
    private static MessengerClient instance;

    private final Context context;
    /**
     * Starts at 1 and is never moved here.
     */
    public int nextId = 1;
    private MessengerConnection connection;

    private MessengerClient(Context context) {
        this.context = context;
        connection = new MessengerConnection(context);
    }

    public static synchronized MessengerClient forContext(Context context) {
        if (instance == null) {
            // The application context is kept so no activity stays referenced.
            instance = new MessengerClient(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized AsyncResult send(PendingRequest request) {
        // A connection that has ended takes no more requests; a new one is made for it.
        if (!connection.enqueue(request)) {
            connection = new MessengerConnection(context);
            // A fresh connection is idle, so this enqueue cannot be refused.
            connection.enqueue(request);
        }
        return request;
    }
}
