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

import java.net.Socket;
import java.util.ArrayList;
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
import unified.vpn.sdk.f_2;
import unified.vpn.sdk.i2_2;

/** Transports and network: the service's transport subscription and server-to-client channel, the native network notice, error fan-out, the SDK's HTTP client. */
@RunWith(RobolectricTestRunner.class)
public class TransportsTest {
    private i2_2 sdk;
    private String transport = "hydra";

    @Before
    public void setUp() throws Exception {
        grant();
        sdk = newSdk();
    }

    private Object start(boolean login) throws Exception {
        if (login) {
            login(sdk.getAuth());
        }
        return await(startVpn(sdk, params(transport, "us")));
    }

    private static int subscriptions(unified.vpn.sdk.ConnectTask service) {
        return Collections.frequency(service.q.listeners, service.transportListener)
                + Collections.frequency(service.s2cController.listeners, service.s2cListener);
    }

    @Test
    public void aStartSubscribesOnceANetworkChangeReachesTheNativeTransportAndItsLogAndStopUnsubscribes() throws Exception {
        assertEquals("done", start(true));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        assertEquals(2, subscriptions(service));
        assertEquals(((unified.vpn.sdk.HydraTransport) service.q.current).config, service.info.payload);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AFHydra.network = -1;
        NetworkManager.notifyNetworkChanged(service.networkManager);
        for (int i = 0; i < 300 && (AFHydra.network == -1 || service.stateHolder.state != VpnState.CONNECTED || !"a_network".equals(service.connectionReason)); i++) {
            Thread.sleep(10);
        }
        assertEquals(ConnectivityManager.TYPE_WIFI, AFHydra.network);
        SessionWithConnectionLog info = (SessionWithConnectionLog) service.q.getConnectionInfo();
        assertEquals("[\"Notify network 1\"]", info.toJson().getJSONObject(0).getJSONArray("connection_log").toString());
        // The network restart stopped and started again: still one subscription each.
        Thread.sleep(200);
        assertEquals(2, subscriptions(service));

        assertEquals("done", await(stopVpn(sdk)));
        assertEquals(0, subscriptions(service));
    }

    @Test
    public void aConnectedStartOpensTheServerToClientChannelWhoseMessageReachesItsListenersAndTheStopClosesIt() throws Exception {
        assertEquals("done", start(true));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        java.util.concurrent.BlockingQueue<String> heard = new java.util.concurrent.LinkedBlockingQueue<>();
        service.s2cController.listeners.add(heard::add);
        ServerConnection.ConnectionThread worker = service.s2cController.worker.connectionThread;
        // The worker dials the stand-in endpoint (the settings point it at this machine); once held there, the endpoint sends one message.
        for (int i = 0; i < 500 && (worker.readerThread == null || server.S2cServer.CONNECTIONS.stream().noneMatch(s -> s.getPort() == worker.socket.getLocalPort())); i++) {
            Thread.sleep(10);
        }
        int first = worker.socket.getLocalPort();
        server.S2cServer.send("{\"cmd\":\"hi\"}");
        assertEquals("{\"cmd\":\"hi\"}", heard.poll(10, TimeUnit.SECONDS));
        // The worker then dials again; holding its next socket, it reads the first one, where the stop closes it.
        for (int i = 0; i < 500 && worker.socket.getLocalPort() == first; i++) {
            Thread.sleep(10);
        }

        assertEquals("done", await(stopVpn(sdk)));
        worker.join(10000);
        assertEquals(Thread.State.TERMINATED, worker.getState());
        assertEquals(null, service.s2cController.worker.connectionThread);
    }

    @Test
    public void aFailedStartReachesTheSdksEventListeners() throws Exception {
        CompletableFuture<Object> heard = new CompletableFuture<>();
        EventListener listener = new EventListener() {
            @Override
            public void onStatus(VpnResult result) {
                heard.complete(result);
            }

            @Override
            public void onUpdate(VpnState info) {
            }
        };
        EventDispatcher.INSTANCE.listeners.add(listener);
        try {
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
        assertEquals(Collections.singletonList(okhttp3.Protocol.HTTP_1_1), partner.protocols());
        assertEquals(10000, partner.connectTimeoutMillis());
        assertEquals(20000, partner.writeTimeoutMillis());
        assertTrue(partner.x509TrustManager() instanceof FallbackTrustManager);

        List<ParcelFileDescriptor> protectedFds = new ArrayList<>();
        Session tunnel = new Session() {
            @Override
            public boolean protect(ParcelFileDescriptor descriptor) {
                return protectedFds.add(descriptor);
            }

            public void close() {
            }
        };
        List<okhttp3.OkHttpClient.Builder> delegated = new ArrayList<>();
        BypassRouter router = new BypassRouter(false, tunnel, "test");
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        new OkHttpClientConfigurator(RuntimeEnvironment.getApplication(), router, delegated::add, null).onEvent(builder);
        okhttp3.OkHttpClient client = builder.build();
        assertEquals(1, delegated.size());
        assertTrue(client.dns() instanceof ProtectedDnsResolver);
        try (Socket ignored = client.socketFactory().createSocket()) {
            assertTrue(protectedFds.isEmpty());
        }
        router.allowed = true;
        try (Socket ignored = client.socketFactory().createSocket()) {
            assertEquals(1, protectedFds.size());
        }
    }

    @Test
    public void aStartConnectsTheSavedTransportItsIdNamesAndFailsForOneThatCannotBeBuilt() throws Exception {
        ((f_2) sdk.getVpn()).updateTransports(java.util.Arrays.asList(new TransportConfig("hydra", new ClassSpec<>("unified.vpn.sdk.HydraTransportFactory"), new ClassSpec<>("")),
                new TransportConfig("broken", new ClassSpec<>("no.such.Factory"), new ClassSpec<>("")))).waitForCompletion();
        transport = "broken";
        assertTrue(start(true) instanceof unified.vpn.sdk.InvalidTransportException);
        transport = "hydra";
        assertEquals("done", start(false));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        assertTrue(service.q.current instanceof unified.vpn.sdk.HydraTransport);
        // Each transport is built once, by its name; one that could not be built is not kept.
        assertEquals(Collections.singleton("hydra"), service.q.transports.keySet());
    }
}
