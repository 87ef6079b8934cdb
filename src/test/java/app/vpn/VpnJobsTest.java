/*
 * Robolectric tests that drive the app's VPN calls end to end against the partner backend served
 * by PartnerBackend: each test gets a fresh SDK from setUp, logs in, starts through start() with
 * the app's transport list and bypass rule, then checks VPN state, the requests and batches
 * PartnerBackend records, and fields of the core ConnectTask. The sdk and transport fields are
 * per-test state. PartnerBackend's static REQUESTS, UCR_BATCHES and USERS outlive a test, so tests
 * clear them before the steps they assert on. Calls must run in order: login before start, start
 * before stop. Asynchronous effects are read by polling loops with short sleeps.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.await;
import static app.vpn.VpnTestSupport.callback;
import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.grant;
import static app.vpn.VpnTestSupport.newSdk;
import static app.vpn.VpnTestSupport.params;
import static app.vpn.VpnTestSupport.startPreloading;
import static app.vpn.VpnTestSupport.stopVpn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import auth.LoginMethod;
import unified.vpn.sdk.HydraTransport;
import unified.vpn.sdk.PartnerApiException;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.SdkInstance;
import unified.vpn.sdk.StartParams;

/**
 * The VPN calls the app makes (ConnectListener, VpnStateListener with VpnCallback, the stop of
 * AdThankYouSheet), made the same way against the partner-backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnJobsTest {
    /**
     * Reassigned in setUp before every test; nothing in PartnerBackend's static lists is reset
     * with it.
     */
    private SdkInstance sdk;
    /**
     * Requested transport handed to params(); only the OpenVPN test changes it, to "openvpn_tcp",
     * before calling start().
     */
    private String transport = "hydra";

    @Before
    public void setUp() throws Exception {
        // grant() runs before newSdk(), so the SDK is built only after it.
        grant();
        sdk = newSdk();
    }

    private Object isLoggedIn() throws Exception {
        // Turns the callback-style auth call into a blocking read: callback() completes the future
        // and await() returns its value, a Boolean here.
        CompletableFuture<Object> loggedIn = new CompletableFuture<>();
        sdk.getAuth().isLoggedIn(callback(loggedIn));
        return await(loggedIn);
    }

    private Object state() throws Exception {
        // Reads the current VpnState through the bootstrap's observer, blocking until the callback
        // answers.
        CompletableFuture<Object> state = new CompletableFuture<>();
        VpnServiceBootstrap.observeState(callback(state));
        return await(state);
    }

    /** As VpnStateListener builds it. */
    private Object start(String virtualLocation) throws Exception {
        // Wildcard domains; the Hydra config test expects them as the first two proxy rules, in
        // this order.
        LinkedList<String> bypassDomains = new LinkedList<>();
        bypassDomains.add("*facebook.com");
        bypassDomains.add("*wtfismyip.com");
        StartParams.Builder builder = params(transport, virtualLocation);
        // Clearing first makes the list exactly hydra, openvpn_tcp, openvpn_udp, whatever params()
        // put in it.
        builder.transports.clear();
        builder.transports.add("hydra");
        builder.transports.add("openvpn_tcp");
        builder.transports.add("openvpn_udp");
        // A single bypass rule with no options, carrying both domains.
        builder.rules.add(new TransportRules.Rule("bypass", Collections.emptyMap(), bypassDomains));
        // Yields "done" on success; on failure the tests read a VpnResult.
        return startPreloading(sdk, builder);
    }

    private void login() throws Exception {
        // Login counts as successful only if the returned UserInfo carries an access token.
        assertNotNull(((UserInfo) VpnTestSupport.login(sdk.getAuth())).getAccessToken());
    }

    @Test
    public void anonymousLoginMakesTheUserLoggedIn() throws Exception {
        // A fresh SDK starts logged out.
        assertEquals(Boolean.FALSE, isLoggedIn());
        login();
        assertEquals(Boolean.TRUE, isLoggedIn());
    }

    @Test
    public void loginWithAMethodTheBackendRefusesReachesOnError() throws Exception {
        CompletableFuture<Object> user = new CompletableFuture<>();
        // The backend refuses the "github" method; the callback delivers the PartnerApiException
        // as its result instead of a user.
        sdk.getAuth().login(new LoginMethod("github"), callback(user));
        Object result = await(user);
        assertEquals("NOT_AUTHORIZED", ((PartnerApiException) result).content);
        // A refused login leaves the user logged out.
        assertEquals(Boolean.FALSE, isLoggedIn());
    }

    private Object stateAfterNetwork(boolean connected) throws Exception {
        // Network changes are simulated through Robolectric's shadow of the system
        // ConnectivityManager.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // Connected means an active Wi-Fi network in CONNECTED state; disconnected means no active
        // network at all.
        network.setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Every registered callback gets onLost in both directions; what changed is carried only
        // by the active network info set above.
        for (ConnectivityManager.NetworkCallback callback : network.getNetworkCallbacks()) {
            callback.onLost(null);
        }
        Object state = null;
        // Polls up to 100 times, 20 ms apart (about 2 s), until the state is CONNECTED or PAUSED
        // as expected; on timeout the last state read is returned, so the assertion shows it.
        for (int i = 0; i < 100 && (state = state()) != (connected ? VpnState.CONNECTED : VpnState.PAUSED); i++) {
            Thread.sleep(20);
        }
        return state;
    }

    @Test
    public void aLostNetworkPausesTheTunnelAndItsReturnReconnects() throws Exception {
        login();
        assertEquals("done", start("us"));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        // Cleared after the start, so the assertions below see only requests from the pause and
        // reconnect.
        PartnerBackend.REQUESTS.clear();
        assertEquals(VpnState.PAUSED, stateAfterNetwork(false));
        assertEquals(VpnState.CONNECTED, stateAfterNetwork(true));
        // Both network clients saw each change; only the reconnect manager restarted, once.
        Thread.sleep(300);
        // The reconnect took the next server id, as a second start does in the restarts test, and
        // sent one credentials verify.
        assertEquals("a_reconnect", service.connectionReason);
        assertEquals(Collections.singletonList("/user/verify"), PartnerBackend.REQUESTS);
        assertEquals("us-hydra.vpn.local#2", service.server.getId());
        assertTrue(service.reconnectState.completed);
    }

    @Test
    public void startConnectsWithTheBypassRulesAndStopGoesBackToIdle() throws Exception {
        login();
        assertEquals(VpnState.IDLE, state());
        // Taken before starting so the stored connected timestamp can be checked to be no older
        // than this start.
        long before = System.currentTimeMillis();
        assertEquals("done", start("us"));
        assertEquals(VpnState.CONNECTED, state());
        // A manual start stores its connected time.
        assertTrue(((ClientVpn) sdk.getVpn()).sdkContext.storage.getLong("sdk:config:manual:connected-ts", 0L) >= before);
        // The provide request for this start asked for an IP address and the hydra type.
        assertEquals("true", PartnerBackend.lastProvide.get("ipaddr"));
        assertEquals("hydra", PartnerBackend.lastProvide.get("type"));

        HydraTransport transport = (HydraTransport) core(sdk).vpnTransport.current;
        // proxy-rules lists the bypass rules in the order added, followed by an entry with default
        // 1.
        JSONArray rules = new JSONObject(transport.config).getJSONObject("modules").getJSONObject("viper")
                .getJSONObject("generic-proxy").getJSONArray("proxy-rules");
        assertEquals("{\"type\":\"bypass\",\"FQDN\":\"*facebook.com\"}", rules.get(0).toString());
        assertEquals("*wtfismyip.com", rules.getJSONObject(1).getString("FQDN"));
        assertEquals(1, rules.getJSONObject(2).getInt("default"));
        JSONObject config = new JSONObject(transport.config);
        assertEquals(2, config.getJSONObject("modules").getJSONObject("tranceport").getJSONObject("ssl").getInt("server_auth"));
        JSONObject threats = config.getJSONObject("modules").getJSONObject("viper").getJSONObject("categorization");
        assertEquals("[\"ip\",\"bitdefender\"]", threats.getJSONArray("services").toString());
        assertEquals("unsafe", threats.getJSONArray("categories").getJSONObject(1).getString("category"));
        JSONObject hydraAuth = config.getJSONObject("modules").getJSONObject("tranceport");
        // The tranceport module carries non-empty auth data and the country from the virtual
        // location "us".
        assertFalse(hydraAuth.getString("auth_string").isEmpty());
        assertFalse(hydraAuth.getString("hash").isEmpty());
        assertEquals("us", hydraAuth.getString("country"));

        // The service controller is shadowed as an Android Service to observe its foreground state
        // across the stop.
        org.robolectric.shadows.ShadowService foreground = shadowOf((android.app.Service) core(sdk).alwaysOn.serviceController);
        assertFalse(foreground.isForegroundStopped());
        assertEquals("done", await(stopVpn(sdk)));
        assertEquals(VpnState.IDLE, state());
        // Stopping clears the Hydra config and leaves the foreground with its notification marked
        // for removal.
        assertNull(transport.config);
        assertTrue(foreground.isForegroundStopped() && foreground.getNotificationShouldRemoved());
    }

    @Test
    public void aConnectedSessionTracksItsDetailedStartAndOnStopItsEndAndUploadsTheLog() throws Exception {
        // Cleared so the batch read at the end comes from this session's stop.
        PartnerBackend.UCR_BATCHES.clear();
        login();
        assertEquals("done", start("us"));
        unified.vpn.sdk.ConnectTask core = core(sdk);
        // The session id is the connection attempt id; the start and end events must both carry it
        // as "caid".
        String attempt = core.stateHolder.session.id;
        android.os.Bundle detailed = tracked(core, "connection_start_detailed");
        assertEquals(attempt, detailed.getString("caid"));
        assertEquals("m_ui", detailed.getString("reason"));
        // The stop's detailed end lists the events stored so far: the store is written after tracking.
        boolean stored = false;
        // Polls up to 200 times, 10 ms apart, until the detailed start event is in the "default"
        // store.
        for (int i = 0; i < 200 && !stored; i++) {
            Thread.sleep(10);
            for (JsonEvent event : core.eventTracker.tracker.delegate.storage.load("default")) {
                stored |= event.getEvent().equals("connection_start_detailed");
            }
        }
        assertEquals("done", await(stopVpn(sdk)));
        android.os.Bundle end = tracked(core, "connection_end");
        assertEquals(attempt, end.getString("caid"));
        assertEquals("m_ui", end.getString("label"));
        assertEquals("hdplayer", end.getString("carrier"));
        assertEquals("1.0", end.getString("app_version"));
        assertEquals("us", end.getString("server_country"));
        assertEquals("hydra", end.getString("protocol"));
        android.os.Bundle detailedEnd = tracked(core, "connection_end_detailed");
        assertEquals("m_ui", detailedEnd.getString("initiator"));
        assertEquals("us", detailedEnd.getString("virtual_location"));
        assertTrue(detailedEnd.getString("event_details").contains("connection_start_detailed"));
        // The log goes up as one batch numbered from 0; what was sent leaves the store.
        for (int i = 0; i < 200 && PartnerBackend.UCR_BATCHES.isEmpty(); i++) {
            Thread.sleep(10);
        }
        String batch = PartnerBackend.UCR_BATCHES.get(0);
        // The first line of the batch carries seq_no 0.
        assertTrue(batch.contains("\"event\":\"connection_start_detailed\"") && batch.split("\n")[0].contains("\"seq_no\":0"));
        boolean kept = true;
        // Polls until the detailed start event has left the store; kept ends false only once no
        // stored event has that name.
        for (int i = 0; i < 200 && kept; i++) {
            Thread.sleep(10);
            kept = false;
            for (JsonEvent left : core.eventTracker.tracker.delegate.storage.load("default")) {
                kept |= left.getEvent().equals("connection_start_detailed");
            }
        }
        assertFalse(kept);
    }

    private static android.os.Bundle tracked(unified.vpn.sdk.ConnectTask core, String name) throws InterruptedException {
        // Scans the tracker's events every 10 ms for up to 200 rounds (about 2 s), returning the
        // first with the given name as a Bundle, and fails the test if none turns up.
        for (int i = 0; i < 200; i++) {
            for (tracking.TrackingEvent event : core.eventTracker.tracker.events) {
                if (name.equals(event.name)) {
                    return event.toBundle();
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError(name + " not tracked");
    }

    @Test
    public void aBackendErrorOnStartReachesTheErrorMethod() throws Exception {
        login();
        // An unknown country makes the backend answer INVALID; start() then returns a VpnResult
        // rather than "done".
        Object result = start("not-a-country");
        assertTrue(result instanceof VpnResult);
        // unWrap exposes the RequestFailedException inside, whose status is the backend's answer.
        assertEquals("INVALID", ((RequestFailedException) VpnResult.unWrap((VpnResult) result)).status);
        // Tracking parameters are filled even on a failed start.
        assertEquals("hydra", ((VpnResult) result).trackingParams.getString("server_protocol"));
        assertEquals("hdplayer", ((VpnResult) result).trackingParams.getString("partner_carrier"));
        assertFalse(VpnState.CONNECTED == state());
    }

    @Test
    public void restartsTakeTheLeastRecentlyUsedServerAndPingTheNodeOncePerDay() throws Exception {
        login();
        assertEquals("done", start("us"));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        // The first start takes server #1; after a stop, the next start in the same country takes
        // #2.
        assertEquals("us-hydra.vpn.local#1", service.server.getId());
        await(stopVpn(sdk));
        assertEquals("done", start("us"));
        assertEquals("us-hydra.vpn.local#2", service.server.getId());
        // Waits for the delayed report; two starts yield exactly one node_ping report.
        Thread.sleep(2300);
        assertEquals(1, service.sdkManager.reporter.reports.size());
        assertEquals("node_ping", service.sdkManager.reporter.reports.get(0).getString("internal_extra_action"));
    }

    @Test
    public void aPayloadWithoutServersSortsToAnEmptyList() {
        // An empty servers array parses and sorts to an empty list without error.
        CredentialsPayload payload = new com.google.gson.Gson().fromJson("{\"servers\":[]}", CredentialsPayload.class);
        assertTrue(new RecentlyUsedSorter().sortServers(payload).isEmpty());
    }

    @Test
    public void aSecondStartVerifiesTheCachedCredentialsAndAnotherCountryFetchesNewOnes() throws Exception {
        login();
        PartnerBackend.REQUESTS.clear();
        // Three start/stop cycles: "us" twice, then "de".
        for (String country : new String[]{"us", "us", "de"}) {
            assertEquals("done", start(country));
            await(stopVpn(sdk));
        }
        // Each done start preloads (verifies) the credentials of its country; a second start there takes them over.
        assertEquals(java.util.Arrays.asList("/user/provide", "/user/verify", "/user/verify", "/user/provide", "/user/verify"), credentialRequests());
        // Cached credentials the backend no longer knows answer INVALID on verify: new ones are provided.
        PartnerBackend.USERS.clear();
        PartnerBackend.REQUESTS.clear();
        assertEquals("done", start("de"));
        assertEquals(java.util.Arrays.asList("/user/verify", "/user/provide"), credentialRequests());
    }

    @Test
    public void anOpenVpnStartHandsTheOvpnTextOfTheCredentialsToTheOpenVpnProcess() throws Exception {
        login();
        transport = "openvpn_tcp";
        // An empty libovpnexec.so is created in a lib directory set as the app's native library
        // dir, so the executable is found at start.
        java.io.File libs = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "lib"); // the OpenVPN executable, as a native library
        libs.mkdirs();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        new java.io.File(libs, "libovpnexec.so").createNewFile();
        // The host has no unix-domain sockets, so the process's management socket cannot open: the start fails with the process error.
        assertEquals("OpenVPN process did not start", ((VpnResult) start("us")).getMessage());
        unified.vpn.sdk.ConnectTask core = core(sdk);
        unified.vpn.sdk.OpenVpnTransport openVpn = (unified.vpn.sdk.OpenVpnTransport) core.vpnTransport.current;
        // The OpenVPN transport keeps its settings as JSON: api version, a username starting with
        // "u", and the ovpn text under "config".
        JSONObject settings = new JSONObject(openVpn.config);
        assertEquals("v2", settings.getString("apiVersion"));
        assertTrue(settings.getString("username").startsWith("u"));
        String ovpn = settings.getString("config");
        assertTrue(ovpn, ovpn.contains("dev tun\n"));
        // The ovpn text lists the TCP remote twice and then the CA block.
        assertTrue(ovpn.contains("\nremote us-openvpn-tcp.vpn.local\nremote us-openvpn-tcp.vpn.local\n<ca>\n-----BEGIN CERTIFICATE-----"));
        // The management socket is a unix socket in the app's cache directory.
        assertTrue(ovpn.contains("\nmanagement " + RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath() + "/mgmtsocket unix\n"));
        // Its manager wrote the text for the executable.
        assertEquals(ovpn, new String(java.nio.file.Files.readAllBytes(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "android.conf").toPath())));
    }

    @Test
    public void theCredentialsProviderReloadsOnLoadCredentialsAndTagsTheAnswer() throws Exception {
        login();
        assertEquals("done", start("us"));
        unified.vpn.sdk.ConnectTask service = core(sdk);
        // The extras name the transport and a parent attempt id, which the answer must carry back.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("extra:transportid", "hydra");
        extras.putString("parent_caid", "p1");
        // Cleared after the start, so only the reload's requests are counted.
        PartnerBackend.REQUESTS.clear();
        // call() runs the load synchronously on the current thread with the service's credentials
        // source.
        CredentialsResult loaded = (CredentialsResult) new CredentialsLoadTask((CredentialsSource) service.controller.credentialsSource, extras, "",
                ConnectionAttemptId.EMPTY, RuntimeEnvironment.getApplication(), false, null, "m_ui").call();
        // The reload requests fresh credentials with one provide and no verify.
        assertEquals(Collections.singletonList("/user/provide"), PartnerBackend.REQUESTS);
        assertEquals("OPT", loaded.extras.getString("vl_code"));
        // The answer's extras carry the reason passed in and the parent caid from the input
        // extras.
        assertEquals("m_ui", loaded.extras.getString("reason"));
        assertEquals("p1", loaded.extras.getString("parent_caid"));
    }

    /** The credentials requests made (each stop of a connected session also reloads the remote config). */
    private static java.util.List<String> credentialRequests() {
        // Drops remoteConfig requests, since each stop of a connected session reloads the remote
        // config, and keeps the others in request order.
        return PartnerBackend.REQUESTS.stream().filter(path -> !path.equals("/user/remoteConfig")).collect(java.util.stream.Collectors.toList());
    }
}
