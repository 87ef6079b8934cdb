package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import auth.LoginMethod;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.HydraTransport;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.f_2;
import unified.vpn.sdk.i2_2;
import unified.vpn.sdk.v1_2;

/** The service's connect pipeline: start, stop, config update and start reports, from the SDK's entry. */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectPipelineTest {
    private i2_2 sdk;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        sdk = new i2_2(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start()));
        CompletableFuture<Object> user = new CompletableFuture<>();
        sdk.getAuth().login(new LoginMethod("anonymous"), new ResultCallback3<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                user.complete(result);
            }

            @Override
            public void onError(VpnResult error) {
                user.complete(error);
            }
        });
        await(user);
    }

    private static Object await(CompletableFuture<Object> future) throws Exception {
        for (int i = 0; i < 500 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    private static ConnectionCallback2 connection(CompletableFuture<Object> future) {
        return new ConnectionCallback2() {
            @Override
            public void onStatus(VpnResult state) {
                future.complete(state);
            }

            @Override
            public void onDone() {
                future.complete("done");
            }
        };
    }

    private Object start(String virtualLocation) throws Exception {
        v1_2.b_2 builder = new v1_2.b_2();
        builder.d = "m_ui";
        builder.i = "hydra";
        builder.e = virtualLocation;
        CompletableFuture<Object> started = new CompletableFuture<>();
        ((f_2) sdk.getVpn()).a(builder.a(), connection(started));
        return await(started);
    }

    private ConnectTask service() {
        return ((RemoteVpnService) sdk.vpn.b.controller.a().getResult()).controller;
    }

    @Test
    public void aManualStartStoresItsConnectedTimeAndAStopDisconnectsTheTransport() throws Exception {
        long before = System.currentTimeMillis();
        assertEquals("done", start("us"));
        assertTrue(((f_2) sdk.getVpn()).f.d.getLong("sdk:config:manual:connected-ts", 0L) >= before);
        HydraTransport transport = (HydraTransport) service().q.current;
        CompletableFuture<Object> stopped = new CompletableFuture<>();
        ((f_2) sdk.getVpn()).b("m_ui", connection(stopped));
        assertEquals("done", await(stopped));
        assertNull(transport.config);
    }

    @Test
    public void eachStartReportsItsStartAndDetailsAndAFailedOneTestsTheNetwork() throws Exception {
        assertEquals("done", start("us"));
        ConnectTask service = service();
        String attempt = service.stateHolder.session.id;
        CompletableFuture<Object> stopped = new CompletableFuture<>();
        ((f_2) sdk.getVpn()).b("m_ui", connection(stopped));
        await(stopped);
        java.util.List<Object> posted = new java.util.concurrent.CopyOnWriteArrayList<>();
        EventConsumer consumer = posted::add;
        EventDispatcher.INSTANCE.consumers.add(consumer);
        assertTrue(start("not-a-country") instanceof VpnResult);
        java.util.List<ConnectionStartEvent> starts = new java.util.ArrayList<>();
        java.util.List<DetailedConnectionStartEvent> details = new java.util.ArrayList<>();
        for (int i = 0; i < 300 && details.size() < 2; i++) {
            Thread.sleep(10);
            starts.clear();
            details.clear();
            for (tracking.TrackingEvent event : service.eventTracker.tracker.events) {
                if (event instanceof DetailedConnectionStartEvent) {
                    details.add((DetailedConnectionStartEvent) event);
                } else if ("connection_start".equals(event.name)) {
                    starts.add((ConnectionStartEvent) event);
                }
            }
        }
        ConnectionStartEvent ok = starts.get(0);
        android.os.Bundle sent = ok.toBundle();
        assertEquals("m_ui", sent.getString("reason"));
        assertEquals("hydra", sent.getString("protocol"));
        assertEquals(attempt, sent.getString("caid"));
        assertEquals(0, sent.getInt("error_code"));
        ConnectionStartEvent failed = starts.get(1);
        assertEquals("RequestFailedException", failed.error);
        assertEquals(400, failed.errorCode);
        assertEquals(-1f, details.get(0).networkAvailability, 0f);
        assertEquals(attempt, details.get(0).carrierId);
        // The failed start asked the backend as its network probe, and it answered.
        assertEquals(1f, details.get(1).networkAvailability, 0f);
        assertEquals("RequestFailedException", details.get(1).error);
        // Its probe results went up with the network's IP version.
        for (int i = 0; i < 300 && posted.isEmpty(); i++) {
            Thread.sleep(10);
        }
        EventDispatcher.INSTANCE.consumers.remove(consumer);
        assertTrue(posted.get(0) instanceof ProbeResultsEvent);
    }

    @Test
    public void theServiceStatesReachTheAppsStateListenersInOrder() throws Exception {
        unified.vpn.sdk.VpnNotifier notifier = new unified.vpn.sdk.VpnNotifier(Runnable::run);
        java.util.List<VpnState> states = new java.util.concurrent.CopyOnWriteArrayList<>();
        notifier.g.add(new EventListener() {
            @Override
            public void onStatus(VpnResult result) {
            }

            @Override
            public void onUpdate(VpnState state) {
                states.add(state);
            }
        });
        service().events.stateCallbacks.register(notifier);
        assertEquals("done", start("us"));
        assertEquals(java.util.Arrays.asList(VpnState.CONNECTING_PERMISSIONS, VpnState.CONNECTING_VPN, VpnState.CONNECTING_CREDENTIALS,
                VpnState.CONNECTING_VPN, VpnState.CONNECTED), states);
    }

    @Test
    public void aStartStoppedAtOnceReportsItsDetailsWithoutANetworkTest() throws Exception {
        ConnectTask service = service();
        CompletableFuture<Object> started = new CompletableFuture<>();
        // Start and stop are queued together on the core's executor, so the stop comes before any step of the start.
        service.executor.execute(() -> {
            service.i("us", "m_ui", false, new unified.vpn.sdk.StartCallback(), new android.os.Bundle(), connection(started));
            service.stop("m_ui", ConnectionCallback2.NONE);
        });
        assertTrue(await(started) instanceof VpnResult);
        DetailedConnectionStartEvent details = null;
        for (int i = 0; i < 300 && details == null; i++) {
            Thread.sleep(10);
            for (tracking.TrackingEvent event : service.eventTracker.tracker.events) {
                if (event instanceof DetailedConnectionStartEvent) {
                    details = (DetailedConnectionStartEvent) event;
                }
            }
        }
        assertEquals("ConnectionCancelledException", details.error);
        assertEquals(-1f, details.networkAvailability, 0f);
    }

    @Test
    public void aNetworkRestartAppliesTheSdkConfigAgainInFull() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle config = new android.os.Bundle();
        config.putSerializable("config", new SdkConfig(new ClassSpec<>(VpnSdkConfigTest.Factory.class.getName()), null, null, new VpnSdkConfigTest.Event()));
        app.getContentResolver().call(unified.vpn.sdk.VpnConfigProvider.getUri(app), "set_vpn_config", null, config);
        assertEquals("done", start("us"));
        ConnectTask service = service();
        for (int i = 0; i < 300 && service.registry.vpnFactory == null; i++) {
            Thread.sleep(10);
        }
        VpnFactory before = service.registry.vpnFactory;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        NetworkManager.notifyNetworkChanged(service.networkManager);
        for (int i = 0; i < 300 && (service.registry.vpnFactory == before || !"a_network".equals(service.connectionReason)); i++) {
            Thread.sleep(10);
        }
        assertTrue(before instanceof VpnSdkConfigTest.Factory);
        assertTrue(service.registry.vpnFactory instanceof VpnSdkConfigTest.Factory && service.registry.vpnFactory != before);
        assertEquals("a_network", service.connectionReason);
    }

    @Test
    public void aRestartAfterAPauseIsOneMoreCountedConnectAttempt() throws Exception {
        assertEquals("done", start("us"));
        ConnectTask service = service();
        CompletableFuture<Object> restarted = new CompletableFuture<>();
        service.restart(new VpnResult("a_network"), connection(restarted));
        assertEquals("done", await(restarted));
        assertEquals(1, service.session.attemptCount);
        assertEquals("a_network", service.connectionReason);
    }

    @Test
    public void aFailedReconnectIsTriedOnceMore() throws Exception {
        assertTrue(start("not-a-country") instanceof VpnResult);
        int before = java.util.Collections.frequency(PartnerBackend.REQUESTS, "/user/provide");
        CompletableFuture<Object> started = new CompletableFuture<>();
        service().connect("a_network", connection(started), null, true);
        assertTrue(await(started) instanceof VpnResult);
        assertEquals(2, java.util.Collections.frequency(PartnerBackend.REQUESTS, "/user/provide") - before);
    }

    @Test
    public void aStartWithoutTheVpnPermissionWaitsForItUntilStopped() throws Exception {
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(new android.content.Intent());
        ConnectTask service = service();
        CompletableFuture<Object> started = new CompletableFuture<>();
        service.i("us", "m_ui", false, new unified.vpn.sdk.StartCallback(), new android.os.Bundle(), connection(started));
        for (int i = 0; i < 300 && service.stateHolder.getState() != VpnState.CONNECTING_PERMISSIONS; i++) {
            Thread.sleep(10);
        }
        assertEquals(VpnState.CONNECTING_PERMISSIONS, service.stateHolder.getState());
        service.stop("m_ui", ConnectionCallback2.NONE);
        assertTrue(await(started) instanceof VpnResult);
        assertEquals(VpnState.IDLE, service.stateHolder.getState());
    }

    @Test
    public void anAlwaysOnStartRunsTheLastStartAgain() throws Exception {
        assertEquals("done", start("us"));
        CompletableFuture<Object> stopped = new CompletableFuture<>();
        ((f_2) sdk.getVpn()).b("m_ui", connection(stopped));
        assertEquals("done", await(stopped));
        ConnectTask service = service();
        service.connectionReason = "";
        // The system starts the VPN service for always-on.
        org.robolectric.Robolectric.buildService(unified.vpn.sdk.AFVpnService.class, new android.content.Intent(android.net.VpnService.SERVICE_INTERFACE)).create().startCommand(0, 1);
        for (int i = 0; i < 500 && service.stateHolder.getState() != VpnState.CONNECTED; i++) {
            Thread.sleep(10);
        }
        assertEquals(VpnState.CONNECTED, service.stateHolder.getState());
        assertEquals("m_ui", service.connectionReason);
    }
}
