/*
 * Bridges the OpenVPN management interface to the app on its own thread, and serverSocket must be
 * set before run starts. run accepts one connection, closes the server socket, then hands each
 * line read to processLine until the stream ends. processLine answers hold, password and NEED-OK
 * requests back over the same socket through sendCommand, and passes state names, byte counts and
 * tunnel requests to the shared ProcessCallbacks. The instance sits in the static instances list
 * while run is in progress.
 */
package app.vpn;

import android.content.Context;
import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The OpenVPN management interface: accepts the process's connection on the server socket,
 * answers its hold, password and NEED-OK (tunnel) requests and hands its state and byte counts on.
 */
public class ManagementConnection implements Runnable {
    public static final TaggedLogger log = new TaggedLogger("OpenVpnManagement");
    /**
     * Each connection whose run is in progress; it is added first in run and removed in finally,
     * so it also leaves the list after an I/O error.
     */
    public static final List<ManagementConnection> instances = new CopyOnWriteArrayList<>();

    public final Context context;
    public final String username;
    public final String password;
    public final ProcessCallbacks callbacks;
    public final OpenVpnProcess.ProcessParams params;
    public LocalServerSocket serverSocket;
    public volatile LocalSocket socket;
    /**
     * When set, a >HOLD line is released at once; otherwise holdRequested stays true until
     * releaseHold is called.
     */
    public volatile boolean canReleaseHold;
    public volatile boolean holdRequested;
    /**
     * Set to 2 only when a CONNECTED state arrives; nothing here resets it.
     */
    public volatile int state;

    public ManagementConnection(Context context, String username, String password, ProcessCallbacks callbacks, OpenVpnProcess.ProcessParams params) {
        this.context = context;
        this.username = username;
        this.password = password;
        this.callbacks = callbacks;
        this.params = params;
    }

    @Override
    public void run() {
        instances.add(this);
        try {
            // Blocks until the process connects; the server socket is closed right after, so only
            // this one connection is ever accepted.
            socket = serverSocket.accept();
            serverSocket.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                processLine(line);
            }
        } catch (IOException e) {
            log.error(e);
        } finally {
            instances.remove(this);
        }
    }

    public void processLine(String line) {
        if (line.startsWith(">HOLD:")) {
            holdRequested = true;
            if (canReleaseHold) {
                releaseHold();
            }
        } else if (line.startsWith(">PASSWORD:Need '")) {
            // 16 is the length of ">PASSWORD:Need '", so ">PASSWORD:Need 'Auth' username/password"
            // gives the type "Auth", which both replies quote.
            String type = line.substring(16, line.indexOf('\'', 16));
            sendCommand(String.format("username '%s' %s\n", type, username));
            sendCommand(String.format("password '%s' %s\n", type, password));
        } else if (line.startsWith(">STATE:")) {
            // 7 skips ">STATE:"; in ">STATE:1700000000,CONNECTED,SUCCESS" the state name is
            // fields[1], here "CONNECTED".
            String[] fields = line.substring(7).split(",");
            if (fields.length > 1) {
                if ("CONNECTED".equals(fields[1])) {
                    state = 2;
                }
                callbacks.onStateChanged(fields[1]);
            }
        } else if (line.startsWith(">NEED-OK:Need '")) {
            // e.g. >NEED-OK:Need 'ROUTE' confirmation MSG:10.0.0.0 255.0.0.0 10.8.0.1
            String type = line.substring(15, line.indexOf('\'', 15));
            // The field is read once, so the descriptors received and the tun descriptor sent
            // belong to the same socket.
            LocalSocket current = socket;
            java.io.FileDescriptor[] received = null;
            try {
                // The descriptors the process sent with this line; PROTECTFD needs them, and they
                // stay null when reading them fails.
                received = current == null ? null : current.getAncillaryFileDescriptors();
            } catch (IOException e) {
                log.error(e);
            }
            String answer = callbacks.onNeedOk(type, line.substring(line.indexOf("MSG:") + 4), received);
            // The tun descriptor is attached before the needok reply is written, so it travels
            // with that reply; for any other type nothing is attached.
            if ("OPENTUN".equals(type) && current != null && callbacks.tun != null) {
                current.setFileDescriptorsForSend(new java.io.FileDescriptor[]{callbacks.tun.getFileDescriptor()});
            }
            sendCommand(String.format("needok '%s' %s\n", type, answer));
        } else if (line.startsWith(">BYTECOUNT:")) {
            String[] counts = line.substring(11).split(",");
            // 11 skips ">BYTECOUNT:"; ">BYTECOUNT:1024,2048" reports 1024 bytes in and 2048 out.
            callbacks.onTraffic(Long.parseLong(counts[0]), Long.parseLong(counts[1]));
        } else if (line.startsWith(">")) {
            log.info(line);
        }
    }

    /**
     * State notifications and byte counts every 2 seconds are turned on before the hold is
     * released, so the first states after release are already reported.
     */
    public void releaseHold() {
        holdRequested = false;
        sendCommand("state on\n");
        sendCommand("bytecount 2\n");
        sendCommand("hold release\n");
    }

    /**
     * Returns false when no connection has been accepted yet or the write fails; callers get no
     * exception.
     */
    public boolean sendCommand(String command) {
        LocalSocket current = socket;
        if (current == null) {
            return false;
        }
        try {
            OutputStream out = current.getOutputStream();
            out.write(command.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            log.error(e);
            return false;
        }
    }
}
