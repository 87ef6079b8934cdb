package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import auth.LoginMethod;
import bolts.Task;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.RemoteConfig;
import unified.vpn.sdk.f_2;
import unified.vpn.sdk.i2_2;
import unified.vpn.sdk.v1_2;

/**
 * The service's stop step (state read, end report with the stop's error, the permission case) and
 * the remote-config chain of the SDK's start (ConfigWatcher, ConfigFetcher).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceStopConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String backendUrl;
    private i2_2 sdk;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        backendUrl = PartnerBackend.start();
        sdk = new i2_2(app, new ClientConfig("hdplayer", backendUrl));
    }

    private static <T> T await(CompletableFuture<T> future) throws Exception {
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

    private void login() throws Exception {
        CompletableFuture<Object> user = new CompletableFuture<>();
        sdk.getAuth().login(new LoginMethod("anonymous"), new ResultCallback3<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                user.complete(info);
            }

            @Override
            public void onError(VpnResult error) {
                user.complete(error);
            }
        });
        assertTrue(await(user) instanceof UserInfo);
    }

    private ConnectTask connect() throws Exception {
        v1_2.b_2 builder = new v1_2.b_2();
        builder.d = "m_ui";
        builder.i = "hydra";
        builder.e = "us";
        builder.f = "";
        builder.b.add(new TransportRules.Rule("bypass", Collections.emptyMap(), Collections.singletonList("*facebook.com")));
        CompletableFuture<Object> started = new CompletableFuture<>();
        ((f_2) sdk.getVpn()).a(builder.a(), connection(started));
        assertEquals("done", await(started));
        return ((unified.vpn.sdk.RemoteVpnService) sdk.vpn.b.controller.a().getResult()).controller;
    }

    /** The errors of the connection_end events tracked so far. */
    private static java.util.List<Object> ends(ConnectTask core) {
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
        login();
        ConnectTask core = connect();
        CompletableFuture<Object> stopped = new CompletableFuture<>();
        core.stopWithReason("a_error", connection(stopped), new BaseException("link lost"), true);
        assertEquals("done", await(stopped));
        assertEquals(VpnState.IDLE, core.stateHolder.getState());
        for (int i = 0; i < 200 && ends(core).isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList("BaseException"), ends(core));
        assertNull(((unified.vpn.sdk.HydraTransport) core.q.current).config);

        connect();
        core.changeState(VpnState.CONNECTING_PERMISSIONS, false);
        CompletableFuture<Object> permissionStop = new CompletableFuture<>();
        core.stop("m_ui", connection(permissionStop));
        assertEquals("done", await(permissionStop));
        assertEquals(VpnState.IDLE, core.stateHolder.getState());
        Thread.sleep(100);
        assertEquals(1, ends(core).size());
    }

    @Test
    public void aStartStillConnectingWhenTheConnectTimeoutHasPassedIsStopped() throws Exception {
        login();
        System.setProperty("vpn.connect.timeout.ms", "1");
        try {
            v1_2.b_2 builder = new v1_2.b_2();
            builder.d = "m_ui";
            builder.i = "hydra";
            builder.e = "us";
            builder.f = "";
            CompletableFuture<Object> started = new CompletableFuture<>();
            ((f_2) sdk.getVpn()).a(builder.a(), connection(started));
            assertTrue(await(started) instanceof VpnResult);
            ConnectTask core = ((unified.vpn.sdk.RemoteVpnService) sdk.vpn.b.controller.a().getResult()).controller;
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
        login();
        i2_2 restarted = new i2_2(app, new ClientConfig("hdplayer", backendUrl));
        for (int i = 0; i < 500 && restarted.configWatcher.config == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(restarted.configWatcher.config);
        assertTrue(restarted.configWatcher.config.body.startsWith("{\"carrier_id\":\"hdplayer\""));

        Task<Object> fetched = restarted.remoteConfig.get();
        fetched.waitForCompletion(5, TimeUnit.SECONDS);
        assertEquals(200, ((RemoteConfig.Result) fetched.getResult()).data.httpCode);
        assertTrue(((RemoteConfig.Result) fetched.getResult()).data.body.startsWith("{\"carrier_id\":\"hdplayer\""));
    }
}
