/*
 * Starts and stops an OpenVPN process together with its management socket. start locates or
 * unpacks the executable, writes the config to android.conf in the cache directory and builds the
 * command line. It then stops any earlier run, binds a filesystem socket for the management
 * connection, and starts the management thread followed by the process thread. stop sends SIGINT
 * through every known management connection and interrupts the process thread, pausing one second
 * after each. lock guards processThread between the two methods.
 */
package app.vpn;

import android.content.Context;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * OpenVPN connection controller
 */

public class OpenVpnManager implements VpnProcessController {
    public static final TaggedLogger log = new TaggedLogger("OpenVpnApi");
    public final Context context;
    public final Session settings;
    public OpenVpnBinaryHelper binaries;
    /**
     * Guards processThread, so start's assignment and stop's interrupt do not overlap.
     */
    public final Object lock = new Object();

    /**
     * Set only after the management server socket has opened, and stop checks it before
     * signalling.
     */
    public ManagementConnection managementClient;
    public Thread processThread = null;

    public OpenVpnManager(Context context, Session settings, OpenVpnBinaryHelper binaryHelper) {
        this.context = context;
        this.settings = settings;
        this.binaries = binaryHelper;
    }

    @Override
    public boolean start(ConnectionSettings connectionSettings, StateMarker stateMarker, VpnBuilderHolder builderHolder, OpenVpnProcess.ProcessParams processParams) {
        // Locate the executable: a bundled native library on API 28+, otherwise a PIE binary unpacked from assets
        String binaryPath = null;
        if (Build.VERSION.SDK_INT >= 28) {
            for (String dir : OpenVpnBinaryHelper.getBinaryPaths(context)) {
                File file = new File(dir, "libovpnexec.so");
                if (file.exists()) {
                    binaryPath = file.getAbsolutePath();
                    break;
                }
            }
        } else {
            // The cached file name ends in 100310, so a binary unpacked under any other suffix is
            // not reused.
            File file = new File(context.getCacheDir(), "pie_openvpn".concat(String.valueOf(100310L)));
            // A cached copy is reused only if it exists and is still executable; otherwise it is
            // copied again from assets.
            if (file.exists() && file.canExecute()) {
                binaryPath = file.getAbsolutePath();
            } else {
                try {
                    InputStream stream;
                    try {
                        // Tries the primary ABI's asset first, then the secondary ABI's. If that
                        // also fails, the outer catch logs it and binaryPath stays null.
                        stream = context.getAssets().open("pie_openvpn." + Build.CPU_ABI);
                    } catch (IOException e) {
                        OpenVpnBinaryHelper.LOG.errorWithMessage(null, "Failed getting assets for architecture %s", Build.CPU_ABI);
                        stream = context.getAssets().open("pie_openvpn." + Build.CPU_ABI2);
                    }
                    // try-with-resources closes both streams even when copying fails part way.
                    try (InputStream in = stream; FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = in.read(buffer);
                            // read returns -1 at end of stream, and a return of 0 also ends the
                            // loop here.
                            if (read <= 0) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                    }
                    // Without the execute bit the file cannot be launched, so binaryPath stays
                    // null and start returns false.
                    if (file.setExecutable(true)) {
                        binaryPath = file.getAbsolutePath();
                    } else {
                        OpenVpnBinaryHelper.LOG.errorWithMessage(null, "Failed to make OpenVPN executable");
                    }
                } catch (IOException e) {
                    OpenVpnBinaryHelper.LOG.errorWithMessage(e, "");
                }
            }
        }
        OpenVpnBinaryHelper.BinaryConfig binaryConfig = null;
        if (binaryPath != null) {
            File cacheDir = context.getCacheDir();
            String authFile = connectionSettings.authFile;
            ArrayList<String> args = new ArrayList<>();
            args.add(binaryPath);
            args.add("--config");
            args.add(cacheDir.getAbsolutePath() + File.separator + "android.conf");
            // --auth-user-pass is added only when an auth file path is set.
            if (!TextUtils.isEmpty(authFile)) {
                args.add("--auth-user-pass");
                args.add(authFile);
            }
            try {
                // The config file is written before the process starts. A write failure is only
                // logged, and start continues with the arguments already built.
                FileWriter writer = new FileWriter(context.getCacheDir().getAbsolutePath() + File.separator + "android.conf");
                writer.write(connectionSettings.configUrl);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                OpenVpnBinaryHelper.LOG.errorWithMessage(e, "");
            }
            // The binary search directories, joined with ':', form the library path given to
            // BinaryConfig.
            String libraryPath = TextUtils.join(":", OpenVpnBinaryHelper.getBinaryPaths(context));
            binaryConfig = new OpenVpnBinaryHelper.BinaryConfig(args, new HashMap<>(), libraryPath);
        }
        if (binaryConfig == null) {
            return false;
        } else {
            // Stops any earlier process and management connections before binding the socket
            // again.
            stop();
            ProcessCallbacks processCallbacks = new ProcessCallbacks(this.context, this.settings, stateMarker, builderHolder);
            ManagementConnection managementConnection = new ManagementConnection(context, connectionSettings.username, connectionSettings.password, processCallbacks, processParams);
            String socketPath = this.context.getCacheDir().getAbsolutePath() + File.separator + "mgmtsocket";
            LocalSocket socket = new LocalSocket();
            // Retry binding the management socket a few times
            for (int tries = 8; tries > 0 && !socket.isConnected(); tries--) {
                try {
                    // Each failed bind waits 300 ms, so eight failures add up to 2.4 s before the
                    // server socket is attempted anyway.
                    socket.bind(new LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM));
                } catch (IOException e) {
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            boolean opened;
            try {
                // The server socket wraps the bound descriptor; if this fails, start returns false
                // without launching the process.
                managementConnection.serverSocket = new LocalServerSocket(socket.getFileDescriptor());
                opened = true;
            } catch (IOException e) {
                ManagementConnection.log.errorWithMessage(e, "");
                opened = false;
            }
            if (!opened) {
                return false;
            } else {
                // The management thread is started first, so the server socket is already being
                // serviced when the process thread launches.
                new Thread(managementConnection, "OpenVPNManagementThread").start();
                this.managementClient = managementConnection;
                log.info("started Socket Thread");
                OpenVpnProcess openVpnProcess = new OpenVpnProcess(processCallbacks, binaryConfig, processParams);
                synchronized (this.lock) {
                    this.processThread = new Thread(openVpnProcess, "OpenVPNProcessThread");
                    this.processThread.start();
                }

                ManagementConnection client = this.managementClient;
                // canReleaseHold lets the connection release later holds itself, and a hold that
                // was requested earlier is released here at once.
                client.canReleaseHold = true;
                if (client.holdRequested) {
                    client.releaseHold();
                }
                // The state is set last, after both threads are running.
                client.state = 1;
                return true;
            }
        }
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    public void stop() {
        // Signals go to every ManagementConnection in the static instances list, not just
        // managementClient, but only once start has set managementClient.
        if (this.managementClient != null) {
            boolean killed = false;
            for (ManagementConnection connection : ManagementConnection.instances) {
                // SIGINT asks OpenVPN to exit; the socket is then closed, and close errors are
                // ignored.
                connection.sendCommand("signal SIGINT\n");
                try {
                    LocalSocket socket = connection.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException ignored) {
                }
                killed = true;
            }
            // The one-second grace period is taken only if at least one connection was signalled.
            if (killed) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                }
            }
        }

        synchronized (this.lock) {
            if (this.processThread != null) {
                // The interrupt and the one-second wait happen while holding lock, so a concurrent
                // start blocks at its own synchronized block until the wait ends.
                this.processThread.interrupt();
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    @Override
    public String parseField(String key, String info) {
        // Returns the third comma-separated field without consulting key, or null when there are
        // fewer than three fields; for example, "a,b,c,d" gives "c".
        String[] values = info.split(",");
        return values.length > 2 ? values[2] : null;
    }
}
