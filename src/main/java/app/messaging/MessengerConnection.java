/*
 * Binds to the service on the first enqueue and sends every queued request once the binding is up.
 * Each request then waits by id until a reply or a failure. The state only moves forward, from
 * IDLE to BINDING to BOUND to ENDED. Once ENDED, enqueue refuses, so MessengerClient must open a
 * new connection. The synchronized methods share this object's lock, so the state, the queue and
 * the pending map change under one monitor.
 */
package app.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import java.util.ArrayDeque;

/**
 * One binding to Google Play services' messaging service. Requests wait in a queue until the
 * service is bound, then wait in pendingRequests for their reply; replies come to ReplyHandler.
 */
public final class MessengerConnection implements ServiceConnection {
    private static final int IDLE = 0, BINDING = 1, BOUND = 2, ENDED = 3;

    /**
     * Keyed by request id, so a reply can find its request.
     */
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    private final ArrayDeque<PendingRequest> queue = new ArrayDeque<>();
    private final Context context;
    /**
     * Replies are handled on the main thread by ReplyHandler.
     */
    private final Messenger replies = new Messenger(new Handler(Looper.getMainLooper(), new ReplyHandler(this)));
    /**
     * Null until onServiceConnected.
     */
    private Messenger service;
    private int state = IDLE;

    public MessengerConnection(Context context) {
        this.context = context;
    }

    /** Returns false once the connection has ended. */
    public synchronized boolean enqueue(PendingRequest request) {
        if (state == ENDED) {
            return false;
        }
        queue.add(request);
        // Only the first request starts the binding. Later ones wait in the queue until the
        // binding is up.
        if (state == IDLE) {
            state = BINDING;
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            // If the bind cannot start, fail ends the connection and fails this request with code
            // 0.
            if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                fail(0, "Unable to bind to service");
            }
        } else if (state == BOUND) {
            // Once bound, a request goes out at once.
            sendQueued();
        }
        return true;
    }

    private void sendQueued() {
        while (!queue.isEmpty()) {
            PendingRequest request = queue.poll();
            // Each request is registered before sending, so a fast reply still finds it.
            pendingRequests.put(request.id, request);
            Message message = Message.obtain();
            message.what = 2;
            message.arg1 = request.id;
            // Tells the service where to send its reply.
            message.replyTo = replies;
            Bundle data = new Bundle();
            // Marks requests that expect only an acknowledgement.
            data.putBoolean("oneWay", request instanceof OneWayRequest);
            data.putString("pkg", context.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                service.send(message);
            } catch (RemoteException e) {
                // fail clears the queue, so the loop stops once this send fails.
                fail(2, e.getMessage());
            }
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        // Callbacks that come after the connection has ended are ignored.
        if (state != BINDING) {
            return;
        }
        if (binder == null) {
            fail(0, "Null service connection");
            return;
        }
        service = new Messenger(binder);
        state = BOUND;
        // Sends the requests that queued up while the binding was pending.
        sendQueued();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Posts a task for this connection to the main thread instead of acting here.
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, 0));
    }

    /** Ends the connection and fails every request still waiting. */
    public synchronized void fail(int code, String message) {
        // A second failure changes nothing, so each request fails at most once.
        if (state == ENDED) {
            return;
        }
        // Unbinds only if binding was tried, which is true in every state after IDLE.
        if (state != IDLE) {
            context.unbindService(this);
        }
        state = ENDED;
        // fail(0, "Null service connection") gives the message "Null service connection (0)".
        IpcException failure = new IpcException(message + " (" + code + ")", null);
        for (PendingRequest request : queue) {
            request.fail(failure);
        }
        queue.clear();
        // Requests that were sent and are still waiting for replies share the same failure.
        for (int i = 0; i < pendingRequests.size(); i++) {
            pendingRequests.valueAt(i).fail(failure);
        }
        pendingRequests.clear();
    }

    /** Unbinds once nothing waits any more. */
    public synchronized void stopIfIdle() {
        // Unbinds only a live binding with nothing queued or waiting. In any other state it does
        // nothing.
        if (state == BOUND && queue.isEmpty() && pendingRequests.size() == 0) {
            state = ENDED;
            context.unbindService(this);
        }
    }
}
