/*
 * Robolectric tests of how the SDK core stops a session and how the SDK loads its remote config.
 * Before each test the SDK is rebuilt and logged in. The helper connect() then starts hydra to
 * "us" and hands back the core ConnectTask, which the first test stops twice under different
 * states. The end reports are read back from the core's event tracker. The timeout test changes a
 * JVM-wide system property, so it clears it in a finally block.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.await;
import static app.vpn.VpnTestSupport.connection;
import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.grant;
import static app.vpn.VpnTestSupport.login;
import static app.vpn.VpnTestSupport.newSdk;
import static app.vpn.VpnTestSupport.params;
import static app.vpn.VpnTestSupport.startVpn;
import static app.vpn.VpnTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bolts.Task;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.RemoteConfig;
import unified.vpn.sdk.SdkInstance;
import unified.vpn.sdk.StartParams;

/**
 * The service's stop step (state read, end report with the stop's error, the permission case) and
 * the remote-config chain of the SDK's start (ConfigWatcher, ConfigFetcher).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceStopConfigTest {
    /**
     * Replaced in setUp before every test, so no test sees another test's SDK instance.
     */
    private SdkInstance sdk;

    @Before
    public void setUp() throws Exception {
        // grant() runs before the SDK is built.
        grant();
        sdk = newSdk();
        // The login must yield a UserInfo, because the starts in this class rely on an
        // authenticated SDK.
        assertTrue(login(sdk.getAuth()) instanceof UserInfo);
    }

    /**
     * Starts hydra to "us" with one bypass rule matching *facebook.com and fails the test unless
     * the start answers "done". Returns the SDK's core so the caller can drive stop and state
     * changes on it directly.
     */
    private ConnectTask connect() throws Exception {
        StartParams.Builder builder = params("hydra", "us");
        builder.rules.add(new TransportRules.Rule("bypass", Collections.emptyMap(), Collections.singletonList("*facebook.com")));
        assertEquals("done", await(startVpn(sdk, builder)));
        return core(sdk);
    }

    /** The errors of the connection_end events tracked so far. */
    private static java.util.List<Object> ends(ConnectTask core) {
        // Walks the tracked events in order and keeps the "error" string of each connection_end
        // bundle. An end without that key adds null, since Bundle.getString returns null for a
        // missing key. The list is empty when no end has been tracked yet.
        java.util.List<Object> errors = new java.util.ArrayList<>();
        for (tracking.TrackingEvent event : core.eventTracker.tracker.events) {
            if ("connection_end".equals(event.name)) {
                errors.add(event.toBundle().getString("error"));
            }
        }
        return errors;
    }

    @Test
    public void aStopWithAnErrorReportsItInTheEndAndAStopDuringThePermissionRequestReportsNothing() throws Exception {
        ConnectTask core = connect();
        CompletableFuture<Object> stopped = new CompletableFuture<>();
        // The stop carries a BaseException whose message is "link lost", so the end report should
        // name this error.
        core.stopWithReason("a_error", connection(stopped), new BaseException("link lost"), true);
        assertEquals("done", await(stopped));
        assertEquals(VpnState.IDLE, core.stateHolder.getState());
        // The end report lands asynchronously, so this polls every 10 ms for up to 200 rounds,
        // about 2 seconds, until the first end appears.
        for (int i = 0; i < 200 && ends(core).isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Exactly one end is reported, and it holds the exception's simple class name rather than
        // its message "link lost".
        assertEquals(Collections.singletonList("BaseException"), ends(core));
        // After the stop, the hydra transport holds no config.
        assertNull(((unified.vpn.sdk.HydraTransport) core.vpnTransport.current).config);

        connect();
        // Forces the core into the permission-request state without marking it as a failure, then
        // stops from there.
        core.changeState(VpnState.CONNECTING_PERMISSIONS, false);
        CompletableFuture<Object> permissionStop = new CompletableFuture<>();
        core.stop("m_ui", connection(permissionStop));
        assertEquals("done", await(permissionStop));
        assertEquals(VpnState.IDLE, core.stateHolder.getState());
        // The absence of a new report cannot be polled for, so the test waits a flat 100 ms. The
        // count must still be the single end left by the first stop.
        Thread.sleep(100);
        assertEquals(1, ends(core).size());
    }

    @Test
    public void aStartStillConnectingWhenTheConnectTimeoutHasPassedIsStopped() throws Exception {
        // A 1 ms timeout means the start is still connecting when the timeout runs out. The
        // finally block clears the property so later tests see the default.
        System.setProperty("vpn.connect.timeout.ms", "1");
        try {
            // A timed-out start resolves with a VpnResult instead of "done".
            assertTrue(await(startVpn(sdk, params("hydra", "us"))) instanceof VpnResult);
            ConnectTask core = core(sdk);
            // Polls for up to about 2 seconds until the timeout's stop has brought the state back
            // to IDLE.
            for (int i = 0; i < 200 && core.stateHolder.getState() != VpnState.IDLE; i++) {
                Thread.sleep(10);
            }
            assertEquals(VpnState.IDLE, core.stateHolder.getState());
        } finally {
            System.clearProperty("vpn.connect.timeout.ms");
        }
    }

    @Test
    public void aStartedSdkThatIsLoggedInLoadsTheRemoteConfigAndTheFetcherPrefersTheBackendsAnswer() throws Exception {
        // A second SDK instance, whose config watcher loads the remote config on its own. until()
        // gives it a limit of 500 before the assertions run.
        SdkInstance restarted = newSdk();
        until(() -> restarted.configWatcher.config != null, 500);
        assertNotNull(restarted.configWatcher.config);
        assertTrue(restarted.configWatcher.config.body.startsWith("{\"carrier_id\":\"hdplayer\""));

        // The fetcher answers with a bolts task. After waiting up to 5 seconds, its result must
        // carry HTTP 200 and a body with the same carrier prefix the watcher saw.
        Task<Object> fetched = restarted.remoteConfig.get();
        fetched.waitForCompletion(5, TimeUnit.SECONDS);
        assertEquals(200, ((RemoteConfig.Result) fetched.getResult()).data.httpCode);
        assertTrue(((RemoteConfig.Result) fetched.getResult()).data.body.startsWith("{\"carrier_id\":\"hdplayer\""));
    }
}
