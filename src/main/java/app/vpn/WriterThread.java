/*
 * Any thread may call write, which only enqueues. Run, on this thread, takes lines in arrival
 * order and prints each one. Quit interrupts a blocked take and closes the writer.
 */
package app.vpn;

import java.io.PrintWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends queued lines to the server, one println each, until quit.
 */
public class WriterThread extends Thread {
    public static final TaggedLogger LOG = new TaggedLogger("WriterThread");
    /**
     * The queue is unbounded, so add in write never blocks the caller.
     */
    public final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
    public final PrintWriter writer;

    public WriterThread(PrintWriter writer) {
        this.writer = writer;
    }

    public void write(String message) {
        queue.add(message);
    }

    public void quit() {
        interrupt();
        writer.close();
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                // take blocks until a line arrives; an interrupt while waiting throws and ends the
                // loop.
                writer.println(queue.take());
            }
        } catch (InterruptedException e) {
            LOG.debug(null, "quit");
        }
    }
}
