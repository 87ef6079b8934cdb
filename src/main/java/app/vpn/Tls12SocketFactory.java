/*
 * Each createSocket overload delegates to the wrapped factory and passes the socket it returns
 * through applyTlsProtocols. Cipher-suite queries go straight to the delegate, so only the
 * protocol list differs from the wrapped factory.
 */
package app.vpn;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps an {@link SSLSocketFactory} and enables only TLSv1.2 on the SSL sockets it creates.
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * One shared array is passed to every socket.
     */
    public static final String[] TLS_PROTOCOLS = {"TLSv1.2"};
    public final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This layered overload wraps an already-connected socket, such as one through a proxy,
        // and restricts it the same way.
        return applyTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return applyTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return applyTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return applyTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Sockets that are not SSLSockets come back unchanged; for SSLSockets, setEnabledProtocols
     * throws IllegalArgumentException if the platform does not support TLSv1.2.
     */
    public final Socket applyTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }
}
