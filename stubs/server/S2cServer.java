package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the VPN server's server-to-client endpoint (reached through the tunnel at the
 * address app.vpn.ServerConnection names): one local socket server on 127.0.0.1 that keeps every
 * connection open and sends only what send is given, each message as ServerConnection reads it
 * (4-byte big-endian length, then the bytes).
 */
public final class S2cServer {
    public static final List<Socket> CONNECTIONS = new CopyOnWriteArrayList<>();
    private static ServerSocket server;

    private S2cServer() {
    }

    /** Starts the server once and gives its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) {
                        CONNECTIONS.add(server.accept());
                    }
                } catch (IOException e) {
                    // the server is gone with the JVM
                }
            }, "s2c-server");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return server.getLocalPort();
    }

    /** Writes the message to every open connection. */
    public static void send(String message) {
        byte[] body = message.getBytes(StandardCharsets.UTF_8);
        for (Socket socket : CONNECTIONS) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array());
                out.flush();
            } catch (IOException e) {
                CONNECTIONS.remove(socket);
            }
        }
    }
}
