/*
 * Robolectric tests of the service's transports and networking, run through an SDK rebuilt before
 * each test. Starts go through start(), which logs in only when asked and uses the transport named
 * in the transport field. The tests cover a start subscribing the transport and server-to-client
 * listeners once each, a network change reaching the native transport and its log, the
 * server-to-client reader reconnecting after a dropped socket, failed starts reaching the SDK's
 * event listeners, the SDK's HTTP client settings, socket protection, and building transports from
 * their saved configs.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.await;
import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.grant;
import static app.vpn.VpnTestSupport.login;
import static app.vpn.VpnTestSupport.newSdk;
import static app.vpn.VpnTestSupport.params;
import static app.vpn.VpnTestSupport.startVpn;
import static app.vpn.VpnTestSupport.stopVpn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.anchorfree.hdr.AFHydra;
import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.SdkInstance;

/** Transports and network: the service's transport subscription and server-to-client channel, the native network notice, error fan-out, the SDK's HTTP client. */
@RunWith(RobolectricTestRunner.class)
public class TransportsTest {
    private SdkInstance sdk;
    /**
     * Read by start(). Tests switch it between saved transport ids.
     */
    private String transport = "hydra";

    @Before
    public void setUp() throws Exception {
        grant();
        sdk = newSdk();
    }

    /**
     * When login is false, the start runs on whatever login the SDK already has, if any. The
     * result is the awaited start answer, either "done" or an exception or VpnResult.
     */
    private Object start(boolean login) throws Exception {
        if (login) {
            login(sdk.getAuth());
        }
        return await(startVpn(sdk, params(transport, "us")));
    }

    /**
     * Counts how often each of the core's two listeners appears in its source's list. The total is
     * 2 when each is subscribed once, 0 when neither is, and more than 2 if either was added
     * twice.
     */
    private static int subscriptions(unified.vpn.sdk.ConnectTask service) {
        return Collections.frequency(service.vpnTransport.listeners, service.transportListener)
                + Collections.frequency(service.s2cController.listeners, service.s2cListener);
    }

    @Test
    public void aStartSubscribesOnceANetworkChangeReachesTheNativeTransportAndItsLogAndStopUnsubscribes() throws Exception {
        assertEquals("done", start(true));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        assertEquals(2, subscriptions(service));
        // The hydra transport's config is the same value that the session info carries as its
        // payload.
        assertEquals(((unified.vpn.sdk.HydraTransport) service.vpnTransport.current).config, service.info.payload);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi network, so the change notice has a network
        // type to pass on.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Resets the native network value to -1, so any other value shows that the notice got
        // through.
        AFHydra.network = -1;
        NetworkManager.notifyNetworkChanged(service.networkManager);
        // Polls for up to about 3 seconds until the native value has changed, the state is
        // CONNECTED again and the reason is "a_network", which means the restart has finished.
        for (int i = 0; i < 300 && (AFHydra.network == -1 || service.stateHolder.state != VpnState.CONNECTED || !"a_network".equals(service.connectionReason)); i++) {
            Thread.sleep(10);
        }
        // TYPE_WIFI is 1, which also explains the "Notify network 1" entry below.
        assertEquals(ConnectivityManager.TYPE_WIFI, AFHydra.network);
        SessionWithConnectionLog info = (SessionWithConnectionLog) service.vpnTransport.getConnectionInfo();
        assertEquals("[\"Notify network 1\"]", info.toJson().getJSONObject(0).getJSONArray("connection_log").toString());
        // The network restart stopped and started again: still one subscription each.
        Thread.sleep(200);
        assertEquals(2, subscriptions(service));

        assertEquals("done", await(stopVpn(sdk)));
        // The stop removes both listeners.
        assertEquals(0, subscriptions(service));
    }

    @Test
    public void aConnectedStartOpensTheServerToClientChannelWhoseMessageReachesItsListenersAndTheStopClosesIt() throws Exception {
        assertEquals("done", start(true));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        // A blocking queue lets the test wait for each message with a timeout.
        java.util.concurrent.BlockingQueue<String> heard = new java.util.concurrent.LinkedBlockingQueue<>();
        service.s2cController.listeners.add(heard::add);
        // The same worker thread object is used after a reconnect; only its socket changes.
        ServerConnection.ConnectionThread worker = service.s2cController.worker.connectionThread;
        // The worker dials the stand-in endpoint (the settings point it at this machine); once held there, the endpoint sends one message.
        for (int i = 0; i < 500 && (worker.messageReader == null || server.S2cServer.CONNECTIONS.stream().noneMatch(s -> s.getPort() == worker.socket.getLocalPort())); i++) {
            Thread.sleep(10);
        }
        // The local port of the first socket, used to find the server's side of it.
        int first = worker.socket.getLocalPort();
        server.S2cServer.send("{\"cmd\":\"hi\"}");
        // Waits up to 10 seconds for the message to reach the added listener.
        assertEquals("{\"cmd\":\"hi\"}", heard.poll(10, TimeUnit.SECONDS));
        // The worker keeps its socket while the endpoint holds it.
        Thread.sleep(200);
        assertEquals(first, worker.socket.getLocalPort());
        // The endpoint drops it partway through a message: the part is not delivered, and the worker dials again and reads its next socket.
        Socket held = server.S2cServer.CONNECTIONS.stream().filter(s -> s.getPort() == first).findFirst().get();
        // Removed from the server's list first, so the next send and the reconnect check see only
        // the new socket.
        server.S2cServer.CONNECTIONS.remove(held);
        // Only part of a message is written before the close, so the reader hits the end of the
        // stream midway through.
        held.getOutputStream().write(new byte[]{0, 0, 0, 9, 'p', 'a', 'r', 't'});
        held.close();
        // Polls for up to about 5 seconds until the server holds a connection from the worker's
        // new local port.
        for (int i = 0; i < 500 && server.S2cServer.CONNECTIONS.stream().noneMatch(s -> s.getPort() == worker.socket.getLocalPort()); i++) {
            Thread.sleep(10);
        }
        server.S2cServer.send("{\"cmd\":\"again\"}");
        assertEquals("{\"cmd\":\"again\"}", heard.poll(10, TimeUnit.SECONDS));

        assertEquals("done", await(stopVpn(sdk)));
        // After the stop, the worker thread has ended within 10 seconds and the controller no
        // longer keeps a connection thread.
        worker.join(10000);
        assertEquals(Thread.State.TERMINATED, worker.getState());
        assertEquals(null, service.s2cController.worker.connectionThread);
    }

    @Test
    public void aFailedStartReachesTheSdksEventListeners() throws Exception {
        CompletableFuture<Object> heard = new CompletableFuture<>();
        // Records the first status pushed to the listener; state updates are ignored.
        EventListener listener = new EventListener() {
            @Override
            public void onStatus(VpnResult result) {
                heard.complete(result);
            }

            @Override
            public void onUpdate(VpnState info) {
            }
        };
        // EventDispatcher is a shared singleton, so the listener is removed in the finally block
        // to keep it out of later tests.
        EventDispatcher.INSTANCE.listeners.add(listener);
        try {
            // With no login, the start fails with a VpnResult, and the listener must receive a
            // status with the same message.
            Object result = start(false);
            assertTrue(result instanceof VpnResult);
            assertEquals(((VpnResult) result).getMessage(), ((VpnResult) await(heard)).getMessage());
        } finally {
            EventDispatcher.INSTANCE.listeners.remove(listener);
        }
    }

    @Test
    public void theSdkClientSpeaksHttp11AndASessionProtectsItsSocketsUnlessTheRouterForbids() throws Exception {
        okhttp3.OkHttpClient partner = sdk.getAuth().httpClient;
        // The auth client speaks HTTP/1.1 only, with a 10 s connect timeout, a 20 s write timeout
        // and a FallbackTrustManager.
        assertEquals(Collections.singletonList(okhttp3.Protocol.HTTP_1_1), partner.protocols());
        assertEquals(10000, partner.connectTimeoutMillis());
        assertEquals(20000, partner.writeTimeoutMillis());
        assertTrue(partner.x509TrustManager() instanceof FallbackTrustManager);

        // Collects every descriptor handed to protect().
        List<ParcelFileDescriptor> protectedFds = new ArrayList<>();
        // Whether the stand-in server had a connection waiting when each socket was protected.
        ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
        server.configureBlocking(false);
        List<Boolean> connectedFirst = new ArrayList<>();
        // Each protect() first records whether the server already had a connection waiting, then
        // keeps the descriptor. ArrayList.add returns true, so every protect reports success.
        Session tunnel = new Session() {
            @Override
            public boolean protect(ParcelFileDescriptor descriptor) {
                try {
                    // A non-blocking accept returns null when no connection is pending, which is
                    // recorded as false.
                    connectedFirst.add(server.accept() != null);
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                return protectedFds.add(descriptor);
            }

            public void close() {
            }
        };
        List<okhttp3.OkHttpClient.Builder> delegated = new ArrayList<>();
        // Protection is tested while router.allowed is still unset and again after it is set to
        // true.
        BypassRouter router = new BypassRouter(false, tunnel, "test");
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // The configurator passes the builder to the delegate exactly once and gives the client a
        // ProtectedDnsResolver.
        new OkHttpClientConfigurator(RuntimeEnvironment.getApplication(), router, delegated::add, null).configure(builder);
        okhttp3.OkHttpClient client = builder.build();
        assertEquals(1, delegated.size());
        assertTrue(client.dns() instanceof ProtectedDnsResolver);
        // While the router does not allow it, creating a socket protects nothing.
        try (Socket ignored = client.socketFactory().createSocket()) {
            assertTrue(protectedFds.isEmpty());
        }
        router.allowed = true;
        // Once allowed, a new socket is protected exactly once.
        try (Socket ignored = client.socketFactory().createSocket()) {
            assertEquals(1, protectedFds.size());
        }
        // A socket made for an address is protected before it connects.
        try (server; Socket connected = client.socketFactory().createSocket("127.0.0.1", server.socket().getLocalPort())) {
            // The two recorded falses come from the second socket and from this connected one. The
            // first socket was never protected, so it added no entry. Together they show that the
            // address socket was protected before it connected. The try block also closes the
            // server channel.
            assertTrue(connected.isConnected());
            assertEquals(Arrays.asList(false, false), connectedFirst);
        }
    }

    @Test
    public void aStartConnectsTheSavedTransportItsIdNamesAndFailsForOneThatCannotBeBuilt() throws Exception {
        ((ClientVpn) sdk.getVpn()).updateTransports(java.util.Arrays.asList(new TransportConfig("hydra", new ClassSpec<>("unified.vpn.sdk.HydraTransportFactory"), new ClassSpec<>("")),
                new TransportConfig("hydra2", new ClassSpec<>("unified.vpn.sdk.HydraTransportFactory"), new ClassSpec<>("")),
                new TransportConfig("broken", new ClassSpec<>("no.such.Factory"), new ClassSpec<>("")))).waitForCompletion();
        // The saved configs hold hydra and hydra2 on the same factory, plus "broken", whose
        // factory class cannot be loaded. start(true) logs in, and the later start(false) calls
        // reuse that login.
        transport = "broken";
        assertTrue(start(true) instanceof unified.vpn.sdk.InvalidTransportException);
        transport = "hydra";
        assertEquals("done", start(false));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        // The failed build does not block a later start by a valid id.
        assertTrue(service.vpnTransport.current instanceof unified.vpn.sdk.HydraTransport);
        // Each transport is built once, by its name; one that could not be built is not kept.
        assertEquals(Collections.singleton("hydra"), service.vpnTransport.transports.keySet());

        // A listener of the service's transport moves to the transport a later start switches to.
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The transport in use before switching, checked at the end to confirm the listener left
        // it.
        VpnTransport first = service.vpnTransport.current;
        // Records "ready" each time the transport reports completion; the other callbacks are
        // ignored.
        VpnCallback listener = new VpnCallback() {
            public void onComplete() {
                heard.add("ready");
            }

            public void onError(unified.vpn.sdk.VpnTransportException e) {
            }

            public void onEvent(android.os.Parcelable event) {
            }

            public void onTraffic(long bytesReceived, long bytesSent) {
            }
        };
        // Added through the service's transport holder, not directly on a transport.
        service.vpnTransport.addListener(listener);
        assertEquals("done", await(stopVpn(sdk)));
        transport = "hydra2";
        assertEquals("done", start(false));
        // After the switch to hydra2, the current transport is a different object that holds the
        // listener, which heard exactly one completion. The old transport no longer holds it.
        assertTrue(service.vpnTransport.current != first && service.vpnTransport.current.listeners.contains(listener));
        assertEquals(Collections.singletonList("ready"), heard);
        assertTrue(!first.listeners.contains(listener));
    }
}
