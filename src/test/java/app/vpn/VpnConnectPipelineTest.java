/*
 * Robolectric tests of the core's connect pipeline, driven from the SDK entry on an SDK that is
 * logged in before each test. start() connects hydra to a given virtual location, and an unknown
 * location makes the start fail. The tests read the start and detail reports from the core's event
 * tracker, the states from a registered VpnNotifier, and backend traffic from
 * PartnerBackend.REQUESTS. Other tests run starts and stops directly on the core to cover
 * cancellation, the permission wait, restarts after a network change, retries, and an always-on
 * start.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.await;
import static app.vpn.VpnTestSupport.connection;
import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.loggedInSdk;
import static app.vpn.VpnTestSupport.params;
import static app.vpn.VpnTestSupport.startVpn;
import static app.vpn.VpnTestSupport.stopVpn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.SdkInstance;

/** The service's connect pipeline: start, stop, config update and start reports, from the SDK's entry. */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectPipelineTest {
    /**
     * Logged in again before every test.
     */
    private SdkInstance sdk;

    @Before
    public void setUp() throws Exception {
        sdk = loggedInSdk();
    }

    private Object start(String virtualLocation) throws Exception {
        return await(startVpn(sdk, params("hydra", virtualLocation)));
    }

    @Test
    public void eachStartReportsItsStartAndDetailsAndAFailedOneTestsTheNetwork() throws Exception {
        assertEquals("done", start("us"));
        ConnectTask service = core(sdk);
        // The successful start's session id, which should come back as caid in its start report
        // and as carrierId in its details.
        String attempt = service.stateHolder.session.id;
        // Stopped before the consumer is added, so the consumer only sees events from the failed
        // start.
        await(stopVpn(sdk));
        java.util.List<Object> posted = new java.util.concurrent.CopyOnWriteArrayList<>();
        EventConsumer consumer = posted::add;
        EventDispatcher.INSTANCE.consumers.add(consumer);
        // An unknown country fails the start with a VpnResult.
        assertTrue(start("not-a-country") instanceof VpnResult);
        java.util.List<ConnectionStartEvent> starts = new java.util.ArrayList<>();
        java.util.List<DetailedConnectionStartEvent> details = new java.util.ArrayList<>();
        // Polls for up to about 3 seconds, rebuilding both lists in tracking order on each pass
        // until two detail events exist. The instanceof check runs first, so a detail event is
        // never counted as a plain start.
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
        // The successful start's report carries reason m_ui, protocol hydra, the session id as
        // caid and error code 0.
        assertEquals("m_ui", sent.getString("reason"));
        assertEquals("hydra", sent.getString("protocol"));
        assertEquals(attempt, sent.getString("caid"));
        assertEquals(0, sent.getInt("error_code"));
        ConnectionStartEvent failed = starts.get(1);
        // The failed start records the exception's simple class name and the backend's 400.
        assertEquals("RequestFailedException", failed.error);
        assertEquals(400, failed.errorCode);
        // A networkAvailability of -1 means the successful start ran no network test.
        assertEquals(-1f, details.get(0).networkAvailability, 0f);
        assertEquals(attempt, details.get(0).carrierId);
        // The failed start asked the backend as its network probe, and it answered.
        assertEquals(1f, details.get(1).networkAvailability, 0f);
        assertEquals("RequestFailedException", details.get(1).error);
        // Its probe results went up with the network's IP version.
        for (int i = 0; i < 300 && posted.isEmpty(); i++) {
            // Waits up to about 3 seconds for the first posted event, which must be the probe
            // results.
            Thread.sleep(10);
        }
        EventDispatcher.INSTANCE.consumers.remove(consumer);
        assertTrue(posted.get(0) instanceof ProbeResultsEvent);
    }

    @Test
    public void theServiceStatesReachTheAppsStateListenersInOrder() throws Exception {
        // Runnable::run as the executor delivers callbacks on the thread that fires them, and the
        // copy-on-write list accepts adds from any thread.
        unified.vpn.sdk.VpnNotifier notifier = new unified.vpn.sdk.VpnNotifier(Runnable::run);
        java.util.List<VpnState> states = new java.util.concurrent.CopyOnWriteArrayList<>();
        notifier.eventListeners.add(new EventListener() {
            @Override
            public void onStatus(VpnResult result) {
            }

            @Override
            public void onUpdate(VpnState state) {
                states.add(state);
            }
        });
        // Registered before the start, so the first state is captured too.
        core(sdk).events.stateCallbacks.register(notifier);
        assertEquals("done", start("us"));
        // The expected order passes through CONNECTING_VPN twice, once before and once after
        // CONNECTING_CREDENTIALS.
        assertEquals(java.util.Arrays.asList(VpnState.CONNECTING_PERMISSIONS, VpnState.CONNECTING_VPN, VpnState.CONNECTING_CREDENTIALS,
                VpnState.CONNECTING_VPN, VpnState.CONNECTED), states);
    }

    @Test
    public void aStartStoppedAtOnceReportsItsDetailsWithoutANetworkTest() throws Exception {
        ConnectTask service = core(sdk);
        CompletableFuture<Object> started = new CompletableFuture<>();
        // Start and stop are queued together on the core's executor, so the stop comes before any step of the start.
        service.executor.execute(() -> {
            service.start("us", "m_ui", false, new unified.vpn.sdk.AppPolicy(), new android.os.Bundle(), connection(started));
            service.stop("m_ui", CompletionCallback.NONE);
        });
        // The start, cancelled before any of its steps ran, ends with a VpnResult.
        assertTrue(await(started) instanceof VpnResult);
        DetailedConnectionStartEvent details = null;
        // Keeps the last detail event seen, polling for up to about 3 seconds.
        for (int i = 0; i < 300 && details == null; i++) {
            Thread.sleep(10);
            for (tracking.TrackingEvent event : service.eventTracker.tracker.events) {
                if (event instanceof DetailedConnectionStartEvent) {
                    details = (DetailedConnectionStartEvent) event;
                }
            }
        }
        // The cancelled start reports ConnectionCancelledException with -1, meaning it ran no
        // network test.
        assertEquals("ConnectionCancelledException", details.error);
        assertEquals(-1f, details.networkAvailability, 0f);
    }

    @Test
    public void aNetworkRestartAppliesTheSdkConfigAgainInFull() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle config = new android.os.Bundle();
        config.putSerializable("config", new SdkConfig(new ClassSpec<>(VpnSdkConfigTest.Factory.class.getName()), null, null, new VpnSdkConfigTest.Event()));
        // Sets an SDK config naming VpnSdkConfigTest.Factory through the config provider's
        // "set_vpn_config" call, before the start.
        app.getContentResolver().call(unified.vpn.sdk.VpnConfigProvider.getUri(app), "set_vpn_config", null, config);
        assertEquals("done", start("us"));
        ConnectTask service = core(sdk);
        // The factory is applied asynchronously, so this waits up to about 3 seconds for it.
        for (int i = 0; i < 300 && service.registry.vpnFactory == null; i++) {
            Thread.sleep(10);
        }
        VpnFactory before = service.registry.vpnFactory;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Polls until the factory has been replaced and the reason is "a_network".
        NetworkManager.notifyNetworkChanged(service.networkManager);
        for (int i = 0; i < 300 && (service.registry.vpnFactory == before || !"a_network".equals(service.connectionReason)); i++) {
            Thread.sleep(10);
        }
        assertTrue(before instanceof VpnSdkConfigTest.Factory);
        // A new instance of the same class proves the config was applied again after the network
        // restart.
        assertTrue(service.registry.vpnFactory instanceof VpnSdkConfigTest.Factory && service.registry.vpnFactory != before);
        assertEquals("a_network", service.connectionReason);
    }

    @Test
    public void aRestartAfterAPauseIsOneMoreCountedConnectAttempt() throws Exception {
        assertEquals("done", start("us"));
        ConnectTask service = core(sdk);
        CompletableFuture<Object> restarted = new CompletableFuture<>();
        // Restarts with reason "a_network". The session's attempt count must then read 1, and that
        // reason must be kept.
        service.restart(new VpnResult("a_network"), connection(restarted));
        assertEquals("done", await(restarted));
        assertEquals(1, service.session.attemptCount);
        assertEquals("a_network", service.connectionReason);
    }

    @Test
    public void aFailedReconnectIsTriedOnceMore() throws Exception {
        // A first start that fails, so the connect below also fails.
        assertTrue(start("not-a-country") instanceof VpnResult);
        // Counts the /user/provide requests made so far, so only the reconnect's requests are
        // measured.
        int before = java.util.Collections.frequency(PartnerBackend.REQUESTS, "/user/provide");
        CompletableFuture<Object> started = new CompletableFuture<>();
        core(sdk).connect("a_network", connection(started), null, true);
        assertTrue(await(started) instanceof VpnResult);
        // Two more /user/provide requests, one for the attempt and one for the single retry.
        assertEquals(2, java.util.Collections.frequency(PartnerBackend.REQUESTS, "/user/provide") - before);
    }

    @Test
    public void aStartWithoutTheVpnPermissionWaitsForItUntilStopped() throws Exception {
        // A non-null prepare result means the VPN permission still has to be granted, so the start
        // waits.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(new android.content.Intent());
        ConnectTask service = core(sdk);
        CompletableFuture<Object> started = new CompletableFuture<>();
        service.start("us", "m_ui", false, new unified.vpn.sdk.AppPolicy(), new android.os.Bundle(), connection(started));
        // Polls for up to about 3 seconds until the start reaches the permission state.
        for (int i = 0; i < 300 && service.stateHolder.getState() != VpnState.CONNECTING_PERMISSIONS; i++) {
            Thread.sleep(10);
        }
        assertEquals(VpnState.CONNECTING_PERMISSIONS, service.stateHolder.getState());
        // Stopping during the wait ends the start with a VpnResult and returns the core to IDLE.
        service.stop("m_ui", CompletionCallback.NONE);
        assertTrue(await(started) instanceof VpnResult);
        assertEquals(VpnState.IDLE, service.stateHolder.getState());
    }

    @Test
    public void anAlwaysOnStartRunsTheLastStartAgain() throws Exception {
        assertEquals("done", start("us"));
        assertEquals("done", await(stopVpn(sdk)));
        ConnectTask service = core(sdk);
        // Blanks the reason, so reading m_ui afterwards proves the always-on start reused the last
        // start's reason.
        service.connectionReason = "";
        // The system starts the VPN service for always-on.
        org.robolectric.Robolectric.buildService(unified.vpn.sdk.AFVpnService.class, new android.content.Intent(android.net.VpnService.SERVICE_INTERFACE)).create().startCommand(0, 1);
        // Polls for up to about 5 seconds until the always-on start has connected.
        for (int i = 0; i < 500 && service.stateHolder.getState() != VpnState.CONNECTED; i++) {
            Thread.sleep(10);
        }
        assertEquals(VpnState.CONNECTED, service.stateHolder.getState());
        assertEquals("m_ui", service.connectionReason);
    }
}
