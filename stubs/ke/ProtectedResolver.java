package ke;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

import org.xbill.DNS.Message;
import org.xbill.DNS.SimpleResolver;

import app.vpn.SessionWrapper;

/* Stand-in for the VPN SDK's patched dnsjava resolver: a SimpleResolver whose UDP socket is protected through the
 * resolver's session before the query goes out, so the lookup leaves outside the tunnel
 * (on a plain JVM the socket's descriptor cannot be had, so it is sent unprotected). timeoutMillis: the timeout in ms. */
public class ProtectedResolver extends SimpleResolver {
    public final SessionWrapper session;
    public long timeoutMillis = 10000L;

    public ProtectedResolver(InetSocketAddress server, SessionWrapper session) {
        super(server);
        this.session = session;
    }

    @Override
    public CompletionStage<Message> sendAsync(Message query) {
        return sendAsync(query, ForkJoinPool.commonPool());
    }

    @Override
    public CompletionStage<Message> sendAsync(Message query, Executor executor) {
        return CompletableFuture.supplyAsync(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                try {
                    session.delegate.protector.protect(ParcelFileDescriptor.fromDatagramSocket(socket));
                } catch (LinkageError hostJvm) {
                    // A plain JVM (tests) has no descriptor access for a DatagramSocket; the query goes out unprotected.
                }
                socket.setSoTimeout((int) timeoutMillis);
                byte[] out = query.toWire();
                socket.send(new DatagramPacket(out, out.length, getAddress()));
                byte[] in = new byte[65535];
                DatagramPacket answer = new DatagramPacket(in, in.length);
                // Takes the first datagram as is; SimpleResolver also checks the answer's ID and
                // retries a truncated answer over TCP.
                socket.receive(answer);
                return new Message(Arrays.copyOf(in, answer.getLength()));
            } catch (IOException e) {
                throw new CompletionException(e);
            }
        }, executor);
    }
}
