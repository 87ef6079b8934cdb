/*
 * Ties a server connection's lifecycle to VPN callbacks and fans out its messages. The worker's
 * message listener is this object, so incoming messages arrive in onMessage and are forwarded to
 * every registered listener. onComplete starts the worker's connection thread when none exists.
 * onError logs the error text, then stops and clears a running thread; traffic and event callbacks
 * are ignored.
 */
package app.vpn;

import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unified.vpn.sdk.VpnTransportException;

public class S2cController implements VpnCallback, S2cListener {
    public final TaggedLogger logger = new TaggedLogger("S2CController");
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while onMessage iterates, and each
     * dispatch sees a snapshot of the list.
     */
    public final List<S2cListener> listeners = new CopyOnWriteArrayList<>();
    public final AtomicBoolean started = new AtomicBoolean();
    public final ServerConnection worker = new ServerConnection();
    public final VpnTransport transport;

    public S2cController(VpnTransport transport) {
        this.transport = transport;
        worker.messageListener = this;
    }

    @Override
    public void onTraffic(long rx, long tx) {
    }

    @Override
    public void onEvent(Parcelable event) {
    }

    @Override
    public void onComplete() {
        ServerConnection connection = worker;
        connection.logger.info("a = %s, b = %d", connection.serverHost, connection.serverPort);
        // Checking for an existing thread keeps repeated onComplete calls from starting a second
        // connection thread.
        if (connection.connectionThread == null) {
            connection.logger.debug(null, "init with %s:%d", connection.serverHost, connection.serverPort);
            (connection.connectionThread = connection.new ConnectionThread()).start();
        }
    }

    @Override
    public void onError(VpnTransportException error) {
        String message = error.getMessage();
        if (null != message) {
            logger.errorWithMessage(null, message);
        }
        ServerConnection connection = worker;
        ServerConnection.ConnectionThread thread = connection.connectionThread;
        if (thread != null && thread.running) {
            connection.logger.info("notifyStopped");
            ServerConnection.ConnectionThread current = connection.connectionThread;
            // The running flag is cleared before the interrupt and before connections are closed.
            // The field is nulled last, so the next onComplete can start a fresh thread.
            current.running = false;
            current.interrupt();
            current.closeConnections();
            connection.connectionThread = null;
        } else {
            connection.logger.info("not running");
        }
    }

    @Override
    public void onMessage(String message) {
        for (S2cListener l : listeners) {
            l.onMessage(message);
        }
    }
}
