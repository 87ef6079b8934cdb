/*
 * Runs the OpenVPN binary on the current thread with binaryConfig's args, env and library path,
 * with stderr merged into stdout. It logs each output line until the stream ends or the thread is
 * interrupted, then logs the exit code. Whatever happens, finally destroys the process and reports
 * "NOPROCESS" to the callbacks.
 */
package app.vpn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs the OpenVPN executable with its arguments and library path, logging its output until it
 * exits or the thread is interrupted.
 */
public class OpenVpnProcess implements Runnable {
    public static final TaggedLogger LOG = new TaggedLogger("OpenVpnProcess");

    /** Parameters handed on from the transport to the process and its management connection. */
    public static class ProcessParams {
    }

    public final ProcessCallbacks callbacks;
    public final OpenVpnBinaryHelper.BinaryConfig binaryConfig;
    public final ProcessParams params;

    public OpenVpnProcess(ProcessCallbacks callbacks, OpenVpnBinaryHelper.BinaryConfig binaryConfig, ProcessParams params) {
        this.callbacks = callbacks;
        this.binaryConfig = binaryConfig;
        this.params = params;
    }

    @Override
    public void run() {
        Process process = null;
        try {
            ProcessBuilder builder = new ProcessBuilder(binaryConfig.args);
            builder.environment().putAll(binaryConfig.env);
            // Set after the env map is copied, so it overrides any LD_LIBRARY_PATH that map holds.
            builder.environment().put("LD_LIBRARY_PATH", binaryConfig.path);
            // Merging lets one reader drain both streams, so a full, unread stderr pipe cannot
            // stall the process.
            builder.redirectErrorStream(true);
            process = builder.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Interruption is checked only between lines; a readLine that is already blocked waits
            // for output or end of stream.
            while ((line = reader.readLine()) != null && !Thread.currentThread().isInterrupted()) {
                LOG.info(line);
            }
            LOG.info("process exited with %d", process.waitFor());
        } catch (IOException | InterruptedException e) {
            LOG.error(e);
        } finally {
            if (process != null) {
                // Kills a process still running after interruption or an error; after a normal
                // exit it has no effect.
                process.destroy();
            }
            callbacks.onStateChanged("NOPROCESS");
        }
    }
}
