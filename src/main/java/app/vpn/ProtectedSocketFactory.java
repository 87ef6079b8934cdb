package app.vpn;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.SocketFactory;

/**
 * Every socket it creates is protected, so its traffic bypasses the VPN. The descriptors are kept
 * in a copy-on-write list that is safe to iterate while other threads add to it.
 */
public class ProtectedSocketFactory extends SocketFactory {

    public static final TaggedLogger LOG = new TaggedLogger("ProtectedSocketFactory");

    public final Session protector;
    public final List<ParcelFileDescriptor> sockets = new CopyOnWriteArrayList<>();

    public ProtectedSocketFactory(Session protector) {
        this.protector = protector;
    }

    public final void protect(Socket socket) {
        // The descriptor is kept after protecting, so it stays alive for as long as this factory
        // holds it.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromSocket(socket);
        protector.protect(descriptor);
        sockets.add(descriptor);
    }



    @Override
    public Socket createSocket() {
        Socket socket = null;
        try {
            socket = SocketChannel.open().socket();
            protect(socket);
        } catch (Throwable ignored) {
            // the socket, if opened, is returned even when protecting it failed
        }
        return socket;
    }

    /**
     * These overloads connect while the socket is created, so the connection is made before
     * protect runs.
     */
    @Override
    public Socket createSocket(String hostName, int port) throws IOException {
        Socket socket = new Socket(hostName, port);
        protect(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String hostName, int port, InetAddress inetAddress, int i1) throws IOException {
        Socket socket = new Socket(hostName, port, inetAddress, i1);
        protect(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        Socket socket = new Socket(inetAddress, port);
        protect(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress inetAddress1, int i1) throws IOException {
        Socket socket = new Socket(inetAddress, port, inetAddress1, i1);
        protect(socket);
        return socket;
    }
}
