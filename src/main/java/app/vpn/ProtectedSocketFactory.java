package app.vpn;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;

import javax.net.SocketFactory;

/**
 * Every socket it creates is protected, so its traffic bypasses the VPN.
 */
public class ProtectedSocketFactory extends SocketFactory {

    public static final TaggedLogger LOG = new TaggedLogger("ProtectedSocketFactory");

    public final Session protector;

    public ProtectedSocketFactory(Session protector) {
        this.protector = protector;
    }

    public final void protect(Socket socket) throws IOException {
        // The socket keeps its protection, so the duplicate descriptor is closed once protected.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromSocket(socket)) {
            protector.protect(descriptor);
        }
    }



    @Override
    public Socket createSocket() throws IOException {
        Socket socket = SocketChannel.open().socket();
        try {
            protect(socket);
        } catch (Throwable e) {
            // a socket that could not be protected is not handed out
            socket.close();
            throw e;
        }
        return socket;
    }

    /**
     * These overloads protect the socket before it connects; one that cannot bind or connect is
     * closed, as the Socket constructors do.
     */
    @Override
    public Socket createSocket(String hostName, int port) throws IOException {
        return connect(null, new InetSocketAddress(hostName, port));
    }

    @Override
    public Socket createSocket(String hostName, int port, InetAddress localAddress, int localPort) throws IOException {
        return connect(new InetSocketAddress(localAddress, localPort), new InetSocketAddress(hostName, port));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        return connect(null, new InetSocketAddress(inetAddress, port));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        return connect(new InetSocketAddress(localAddress, localPort), new InetSocketAddress(inetAddress, port));
    }

    private Socket connect(InetSocketAddress local, InetSocketAddress remote) throws IOException {
        Socket socket = createSocket();
        try {
            if (local != null) {
                socket.bind(local);
            }
            socket.connect(remote);
        } catch (Throwable e) {
            socket.close();
            throw e;
        }
        return socket;
    }
}
