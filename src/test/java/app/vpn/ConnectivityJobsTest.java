/*
 * Runs the SDK's connectivity jobs against StandInServer routes under Robolectric. Each test logs
 * in a fresh SDK instance and starts the VPN through the SDK's own start path. It then reads
 * fields of the service core to see what each job did: the captive-portal check, start error
 * ranking, tunnel probe, IP detection, the connection watchdog and the file downloader. The portal
 * route and its system property are set before the SDK is created and logged in. Every wait is
 * either a bounded poll or a timed await, so a job that never finishes fails the test instead of
 * hanging it.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.await;
import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.grant;
import static app.vpn.VpnTestSupport.loginAsync;
import static app.vpn.VpnTestSupport.newSdk;
import static app.vpn.VpnTestSupport.params;
import static app.vpn.VpnTestSupport.startVpn;
import static app.vpn.VpnTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import unified.vpn.sdk.DownloadManager;
import unified.vpn.sdk.FileDownloader;
import unified.vpn.sdk.SdkInstance;

/** Connectivity checks, error ranking and file downloads, started where the SDK starts them. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityJobsTest {
    /**
     * Created and logged in by setUp for each test; every start in the test goes through it.
     */
    private SdkInstance sdk;

    @Before
    public void setUp() throws Exception {
        // The portal page answers 200 with HTML, which is the status the captive-portal message is
        // expected to end in.
        StandInServer.route("/test/portal", (method, params) -> new StandInServer.Response(200, "<html>login</html>", "text/html"));
        // StandInServer.start() returns the base URL the routes are served under; the property
        // joins that base with the portal path.
        System.setProperty("vpn.captive.portal.url", StandInServer.start() + "/test/portal");
        grant();
        sdk = newSdk();
        // Login must finish, within the given bound, before any test starts the VPN.
        await(loginAsync(sdk.getAuth()), 1000);
    }

    /**
     * Starts a hydra session for the given virtual location and returns what the start completes
     * with. The tests expect "done" on success and a VpnResult on failure, which is why callers
     * cast the result.
     */
    private Object start(String virtualLocation) throws Exception {
        return await(startVpn(sdk, params("hydra", virtualLocation)), 1000);
    }

    @Test
    public void aFailedStartBehindACaptivePortalReportsThePortalOnceTheCheckIsOn() throws Exception {
        // With the captive-portal flag unset, an unknown location fails with the wrapped
        // RequestFailedException, not a portal report.
        assertTrue(VpnResult.unWrap((VpnResult) start("not-a-country")) instanceof RequestFailedException);
        // commit() writes the flag synchronously, so the very next start already runs the portal
        // check and reports the portal status instead.
        sdk.auth.prefs.edit().putLong("sdk:config:extra:captive-portal", 1).commit();
        assertEquals("Captive portal detected: 200", ((VpnResult) start("not-a-country")).getMessage());
    }

    @Test
    public void aFailedStartReportsItsHighestRankedError() throws Exception {
        // Waits for the bound remote service and takes its ConnectTask controller, whose listener,
        // error list and callbacks the test drives directly.
        bolts.Task<unified.vpn.sdk.RemoteVpnService> bound = sdk.vpn.bridge.controller.getService();
        bound.waitForCompletion(5, TimeUnit.SECONDS);
        unified.vpn.sdk.ConnectTask service = bound.getResult().controller;
        service.events.stateCallbacks.register(new unified.vpn.sdk.StateCallback() {
            @Override
            public void onVpnStateChanged(VpnState state) {
                // On entering CONNECTING_CREDENTIALS, the callback subscribes the transport
                // listener and raises a transport error. The start then collects a second error on
                // top of its own request failure.
                if (state == VpnState.CONNECTING_CREDENTIALS) {
                    service.vpnTransport.addListener(service.transportListener); // as a start subscribes it
                    service.vpnTransport.notifyError(new unified.vpn.sdk.VpnTransportException("tunnel down"));
                }
            }

            @Override
            public void onVpnError(ProfileParcel error) {
            }

            @Override
            public android.os.IBinder asBinder() {
                // A binder is required by the callback interface; a new one is enough here because
                // nothing looks the callback up by its binder.
                return new android.os.Binder();
            }
        });
        Object result = start("not-a-country");
        // Two errors were collected, the transport one and the request failure. The start still
        // reports the RequestFailedException, so that error ranks above the VpnTransportException.
        assertEquals(2, service.startErrors.size());
        assertTrue(VpnResult.unWrap((VpnResult) result) instanceof RequestFailedException);
    }

    @Test
    public void aConnectedServiceProbesItsTunnelAndFindsTheIpVersionOfItsNetwork() throws Exception {
        // The config server is started and the probe file is routed before the start, so the probe
        // made after connecting gets a 200.
        server.ConfigServer.start();
        StandInServer.route("/uploads/2017/02/file_example_JSON_1kb.json", (method, params) -> new StandInServer.Response(200, "{}"));
        assertEquals("done", start("us"));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        // Polls at most 100 times at 50 ms, about 5 s in all, until both the IP detection result
        // and the first stored probe result exist.
        for (int i = 0; i < 100 && (service.ipDetector.result == null || service.connectionTest.config.store.results.isEmpty()); i++) {
            Thread.sleep(50);
        }
        assertEquals(4, service.ipDetector.result.ipVersion);
        TestResult probe = service.connectionTest.config.store.results.get(0);
        // The probe's error text is the assertion message, so a failed probe shows why it failed.
        assertTrue(probe.error, probe.success);
        assertEquals("connected", probe.status.state);
        // The connected session's check is scheduled once its server info came (30 s on), and the stop cancels it.
        ConnectionWatchdog watchdog = service.connectionWatchdog;
        // A remaining delay still above 20 s shows the check was scheduled from the server info
        // and has not run yet. The margin allows for the time spent in the start and the polling
        // above.
        assertTrue(watchdog.serverInfo != null && watchdog.scheduledTask.getDelay(TimeUnit.SECONDS) > 20);

        // Routing the IP service path to a body of {} gives a detection with no usable answer. The
        // detect task then yields null, and the earlier result stays at version 4.
        StandInServer.route("api64.ipify.org/", (method, params) -> new StandInServer.Response(200, "{}"));
        bolts.Task<IpDetector.IpResult> failed = service.ipDetector.detect();
        failed.waitForCompletion(5, TimeUnit.SECONDS);
        assertEquals(null, failed.getResult());
        assertEquals(4, service.ipDetector.result.ipVersion);
        // A probe answered with an error status fails with "code:" and that status.
        StandInServer.route("/uploads/2017/02/file_example_JSON_1kb.json", (method, params) -> new StandInServer.Response(503, "{}"));
        // A fresh, never-cancelled token keeps the watchdog's cancellation out of this direct
        // probe.
        bolts.Task<TestResult> refused = service.connectionTest.test(new TestState("connected"), 2, new bolts.CancellationTokenSource().getToken());
        refused.waitForCompletion(5, TimeUnit.SECONDS);
        assertEquals("code:503", refused.getResult().error);
        // After the stop with reason m_ui, the watchdog's token must be cancelled and the state
        // must return to IDLE. until waits on both, and the assert that follows fails if that wait
        // ran out.
        service.stop("m_ui", CompletionCallback.NONE);
        until(() -> watchdog.tokenSource.isCancellationRequested() && service.stateHolder.getState() == VpnState.IDLE, 30);
        assertTrue(watchdog.tokenSource.isCancellationRequested());
        // Once the service is idle, a probe is refused, and its error names WrongStateException.
        bolts.Task<TestResult> idle = service.connectionTest.test(new TestState("idle"), 1, new bolts.CancellationTokenSource().getToken());
        idle.waitForCompletion(5, TimeUnit.SECONDS);
        assertEquals("WrongStateException", idle.getResult().error);
    }

    @Test
    public void aDownloadIsKeptByItsSourceAndAFailedOneReachesTheListener() throws Exception {
        StandInServer.route("/test/rules", (method, params) -> new StandInServer.Response(200, "*.ads.example\n", "text/plain"));
        StandInServer.route("/test/missing", (method, params) -> new StandInServer.Response(404, "none"));
        File directory = RuntimeEnvironment.getApplication().getCacheDir();
        // Downloads for the "fireshield" source are placed in the app's cache directory.
        FileDownloader downloader = new FileDownloader(new FileDownloader.Source("fireshield", directory));
        // Three cases run in one loop: a 200 text file, a 404, and a loopback port where no
        // connection can be made.
        for (String url : new String[]{StandInServer.start() + "/test/rules", StandInServer.start() + "/test/missing", "http://127.0.0.1:1/none"}) {
            // Both listener methods complete this download's own future, so the get below waits at
            // most 10 s for exactly one answer.
            CompletableFuture<Object> answer = new CompletableFuture<>();
            downloader.download(url, new DownloadManager.Listener() {
                @Override
                public void onDownloaded(String url, File file) {
                    answer.complete(file);
                }

                @Override
                public void onFailure(String url, Throwable error) {
                    answer.complete(error);
                }
            });
            Object result = answer.get(10, TimeUnit.SECONDS);
            if (url.contains("rules")) {
                // The saved file sits directly in the source's directory and holds the served body
                // byte for byte.
                assertEquals(directory, ((File) result).getParentFile());
                assertEquals("*.ads.example\n", new String(Files.readAllBytes(((File) result).toPath())));
            } else {
                // An answer with an error code fails as such; a call that cannot be made, with its I/O error.
                assertTrue(result instanceof java.io.IOException);
                // Only the 404 gives a ResponseFailedException, which is itself an IOException;
                // the unreachable port gives a plain IOException.
                assertEquals(url.contains("missing"), result instanceof app.media.ResponseFailedException);
            }
        }
    }
}
