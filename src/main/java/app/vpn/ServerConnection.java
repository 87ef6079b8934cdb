/*
 * Keeps a client socket to a fixed host and port and delivers text messages from it to a listener.
 * ConnectionThread repeats one pass: it opens the socket if none is open, creates a WriterThread
 * and a MessageReader once per socket, reads one length-prefixed message and hands it to
 * messageListener, then sleeps. closeConnections tears everything down after a read error or on
 * exit, and the next pass rebuilds it. The loop stops when the thread is interrupted or running is
 * cleared.
 */
package app.vpn;

import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.ByteBuffer;

public class ServerConnection {
    public final TaggedLogger logger = new TaggedLogger("Server2Client");

    /**
     * Default endpoint; it is read each time a socket is opened, so a change takes effect at the
     * next reconnect.
     */
    public String serverHost = "100.64.250.1";
    public int serverPort = 5555;

    /**
     * Null until assigned; creating the outer object does not create or start the thread.
     */
    public ConnectionThread connectionThread;
    /**
     * When null, received messages are only logged.
     */
    public S2cListener messageListener;

    /**
     * Each pass opens a socket unless the last one is still open, reads at most one message, then
     * sleeps 5 seconds, until interrupted or running is cleared.
     */
    public class ConnectionThread extends Thread {
        public MessageReader messageReader;
        public WriterThread writerThread;
        
        public Socket socket;

        public boolean running = false;

        /**
         * Nulls the writer and reader so the next pass recreates them; the socket reference is
         * kept, but once it is closed, isClosed makes the next pass open a new one.
         */
        public void closeConnections() {
            if (writerThread != null) {
                writerThread.quit();
                writerThread = null;
            }
            if (messageReader != null) {
                try {
                    messageReader.stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                messageReader = null;
            }

            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                logger.errorWithMessage(e, "close failed");
            }
        }

        @Override
        public void run() {
            // Set at start, so clearing running before the thread starts has no effect.
            running = true;
            while (!isInterrupted()) {
                if (!running) {
                    break;
                }
                try {
                    // Opens a socket when none exists yet or when closeConnections closed the last
                    // one; a failed connect is only logged, and the pass goes on to sleep and
                    // retry.
                    if (socket == null || socket.isClosed()) {
                        socket = new Socket(serverHost, serverPort);
                    }
                } catch (Throwable e) {
                    logger.errorWithMessage(e, "failed");
                }
                if (socket != null) {
                    // The writer is created once per socket and reused on later passes.
                    if (writerThread == null) {
                        WriterThread writer;
                        // With no connected socket the writer stays null, so creation is tried
                        // again on the next pass.
                        if (socket.isConnected()) {
                            try {
                                OutputStreamWriter streamWriter = new OutputStreamWriter(socket.getOutputStream());
                                // Autoflush is on, so each println from the writer reaches the
                                // socket at once.
                                PrintWriter printWriter = new PrintWriter(new BufferedWriter(streamWriter), true);
                                writer = new WriterThread(printWriter);
                            } catch (IOException e) {
                                WriterThread.LOG.errorWithMessage(e, "failed");
                                writer = null;
                            }
                        } else {
                            writer = null;
                        }
                        writerThread = writer;
                        if (writerThread != null) {
                            writerThread.start();
                        }
                    }
                    // Like the writer, a reader that could not be created is retried on the next
                    // pass.
                    if (messageReader == null) {
                        MessageReader reader;
                        if (socket.isConnected()) {
                            try {
                                reader = new MessageReader(socket.getInputStream());
                            } catch (Throwable e) {
                                MessageReader.logger.errorWithMessage(e, "failed");
                                reader = null;
                            }
                        } else {
                            MessageReader.logger.errorWithMessage(null, "not connected");
                            reader = null;
                        }
                        messageReader = reader;
                    }
                    if (messageReader != null) {
                        // Each message is framed by a 4-byte big-endian length prefix.
                        TaggedLogger readerLog = MessageReader.logger;
                        readerLog.debug(null, "Read message");
                        InputStream stream = messageReader.stream;
                        readerLog.debug(null, "Read message size");
                        int size;
                        try {
                            byte[] sizeBuf = new byte[4];
                            readerLog.debug(null, "Try to read size buf");
                            // read may return fewer bytes than asked, so it is repeated until all
                            // 4 are in.
                            for (int read = 0, count; read < 4; read += count) {
                                if ((count = stream.read(sizeBuf, read, 4 - read)) < 0) {
                                    throw new EOFException("failed to read len from stream");
                                }
                            }
                            ByteBuffer buffer = ByteBuffer.wrap(sizeBuf);
                            readerLog.debug(null, "Getting size int");
                            // ByteBuffer reads in big-endian order by default, so the prefix bytes
                            // 00 00 01 00 give 256.
                            size = buffer.getInt();
                        } catch (IOException e) {
                            MessageReader.logger.errorWithMessage(e, "failed");
                            // The stream is gone: the next pass opens a new socket.
                            closeConnections();
                            size = 0;
                        }
                        String data;
                        // Accepts 1 to 67108864 bytes (64 MiB); a 0 from a failed length read, or
                        // a negative or oversized prefix, is logged and nothing is delivered.
                        if (size > 0 && size <= 67108864) {
                            readerLog.debug(null, "size = %d", size);
                            readerLog.debug(null, "Read message bytes");
                            byte[] bytes = new byte[size];
                            int offset = 0;
                            int count = 0;
                            // Loops because read may return fewer bytes than asked; it stops when
                            // the buffer is full, and drops the message when the stream ends first.
                            while (offset < size && count >= 0) {
                                int remaining = size - offset;
                                try {
                                    count = stream.read(bytes, offset, remaining);
                                    if (count < 0) {
                                        throw new EOFException();
                                    }
                                    offset += count;
                                    continue;
                                } catch (IOException e) {
                                    MessageReader.logger.errorWithMessage(e, "failed to read");
                                    bytes = null;
                                }
                                break;
                            }
                            if (bytes != null) {
                                // Decodes with the platform default charset, which is UTF-8 on
                                // Android.
                                data = new String(bytes);
                            } else {
                                MessageReader.logger.errorWithMessage(null, "got null as data");
                                data = null;
                            }
                        } else {
                            MessageReader.logger.errorWithMessage(null, "invalid size = %d", size);
                            data = null;
                        }
                        if (data != null) {
                            logger.debug(null, data);
                            if (messageListener != null) {
                                // Called on the connection thread, so a slow listener delays the
                                // next read.
                                messageListener.onMessage(data);
                            }
                        }
                    }
                }
                if (!running) {
                    break;
                }
                // SystemClock.sleep ignores interrupts while sleeping, so an interrupt is seen
                // only at the loop check after the 5 seconds pass; at most one message is read per
                // pass.
                SystemClock.sleep(5000);
            }
            // Runs on every exit from the loop, so the socket and helper threads are closed when
            // the thread ends.
            closeConnections();
        }
    }
    
    public ServerConnection() {
    }
}
