/*
 * Drives the credentials jobs through the SDK. The cases are backend URL rotation in ApiClient,
 * preloading the next start's credentials, the per-transport credentials API that answers a Hydra
 * start, and the failure of a server with no credentials API. PartnerBackend records every request
 * path in REQUESTS, so each test clears it just before the step under test and compares the paths
 * that were sent. Each test builds its own logged-in SDK or its own objects; there is no shared
 * setup.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.loggedInSdk;
import static app.vpn.VpnTestSupport.params;
import static app.vpn.VpnTestSupport.startPreloading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.SdkClientInfo;
import unified.vpn.sdk.SdkInstance;
import unified.vpn.sdk.StartParams;

/** The credentials jobs, started from the SDK's entry (stand-in core). */
@RunWith(RobolectricTestRunner.class)
public class CredentialsJobsTest {

    @Test
    public void aBackendUrlThatCannotBeReachedIsLeftForTheNextOneOfTheRotatorButAnUnknownHostIsNotRetried() throws Exception {
        // The second backend URL is read from this property, so the rotator has a working URL
        // after the unreachable one. The finally block clears it so later tests keep their
        // default.
        System.setProperty("vpn.backend.url2", PartnerBackend.start());
        try {
            // A host under .invalid cannot resolve, while the loopback port is expected to refuse
            // the connection.
            for (String unreachable : new String[]{"http://no-such-backend.invalid", "http://127.0.0.1:9"}) {
                unified.vpn.sdk.ApiClient api = new unified.vpn.sdk.ApiClient(new unified.vpn.sdk.BackendClient(RuntimeEnvironment.getApplication(),
                        new ClientConfig("hdplayer", unreachable)));
                // Cleared for each URL, so each check sees only that round's requests.
                PartnerBackend.REQUESTS.clear();
                // Blocks until the request, and any retry on the next URL, is done, whatever the
                // outcome.
                api.request("/user/verify", Collections.singletonMap("username", "u"), HttpResponseData.class).waitForCompletion();
                // A refused call is made again, on the next URL; a call to an unknown host is not.
                assertEquals(unreachable.contains("invalid") ? Collections.emptyList() : Collections.singletonList("/user/verify"), PartnerBackend.REQUESTS);
            }
        } finally {
            System.clearProperty("vpn.backend.url2");
        }
    }

    @Test
    public void aStartIsRecordedAndPreloadsTheCredentialsOfTheNextStart() throws Exception {
        // Logged in before REQUESTS is cleared, so only the start's own backend calls are
        // compared.
        SdkInstance sdk = loggedInSdk();
        PartnerBackend.REQUESTS.clear();
        ClientVpn vpn = (ClientVpn) sdk.getVpn();
        assertEquals("done", startPreloading(sdk, params("hydra", "de")));

        // The start's credentials are provided; then it preloads the next start's (the cached ones, verified), kept until taken over.
        assertEquals(java.util.Arrays.asList("/user/provide", "/user/verify"), PartnerBackend.REQUESTS);
        unified.vpn.sdk.ConnectTask core = core(sdk);
        // The preload is kept under a location:transport key, here "de:hydra".
        assertEquals(Collections.singleton("de:hydra"), core.controller.preloads.keySet());
        // The core keeps the start's credentials (the server it connected to is among them), and the start's end released its hold.
        assertTrue(core.credentials.payload.contains(core.server.getAddress()));
        assertFalse(core.lifecycle.held);
        // The last start's params and client info are saved as JSON. Reading them back with the
        // SDK's Gson gives the location "de" and the carrier "hdplayer".
        assertEquals("de", vpn.sdkContext.gson.fromJson(vpn.sdkContext.storage.getString("sdk:config:last-start", ""), StartParams.class).getVirtualLocation());
        assertEquals("hdplayer", vpn.sdkContext.gson.fromJson(vpn.sdkContext.storage.getString("sdk:config:last-start:client", ""), SdkClientInfo.class).getCarrierId());
        // Per-carrier extras are stored under keys ending in the carrier, one holding the client
        // info and one holding the SDK info with version 4.1.2.
        assertTrue(vpn.sdkContext.storage.getString("sdk:config:extra:client:hdplayer", "").contains("hdplayer"));
        assertTrue(vpn.sdkContext.storage.getString("sdk:config:extra:sdk:hdplayer", "").contains("4.1.2"));
    }

    @Test
    public void aStartWhoseSavedTransportHasACredentialsApiIsAnsweredByItsHydraConnect() throws Exception {
        SdkInstance sdk = loggedInSdk();
        ClientVpn vpn = (ClientVpn) sdk.getVpn();
        // openvpn_tcp is saved with an empty factory class and a credentials API class that does
        // not exist; hydra is saved with its real factory and source. waitForCompletion makes the
        // update take effect before the start.
        vpn.updateTransports(java.util.Arrays.asList(
                new TransportConfig("openvpn_tcp", new ClassSpec<>(""), new ClassSpec<>("no.such.Api")),
                new TransportConfig("hydra", new ClassSpec<>("unified.vpn.sdk.HydraTransportFactory"), new ClassSpec<>("unified.vpn.sdk.HydraCredentialsSource")))).waitForCompletion();
        unified.vpn.sdk.ConnectTask core = core(sdk);
        // An mtu put into the stored tunnel settings must survive the merge with the backend's
        // answers, as checked below.
        core.tunnelSettings.source.values.put("mtu", "1400");
        PartnerBackend.REQUESTS.clear();
        // An sd_history file is created in the cache directory beforehand; the start deletes it,
        // as the assertFalse shows.
        java.io.File history = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "sd_history");
        assertTrue(history.createNewFile());
        assertEquals("done", startPreloading(sdk, params("hydra", "de")));
        assertFalse(history.exists());

        // One credentials API per transport and client; the Hydra source asked the backend for the start and for the next start's preload (through the partner-API callbacks).
        unified.vpn.sdk.HydraCredentialsSource hydra = (unified.vpn.sdk.HydraCredentialsSource) core.apiBinding.api;
        // The API bound to the core is the same instance cached under transport:carrier,
        // "hydra:hdplayer", so only one is built for that pair.
        assertTrue(hydra == core.credentialsLoader.cache.get("hydra:hdplayer"));
        // Two provide calls are expected: one for the start and one for the preload.
        assertEquals(2, Collections.frequency(PartnerBackend.REQUESTS, "/user/provide"));
        assertTrue(PartnerBackend.REQUESTS.contains("/user/remoteConfig"));
        // Its answers merged the stored settings and were saved (the last one is the preload's); the start connected with one, tagged with its transport.
        assertEquals("1400", core.tunnelSettings.applied.get("mtu"));
        // The country in the source's stored payload reaches both the tunnel settings and the
        // core's credentials JSON.
        assertEquals(hydra.store.payload.getCountry(), core.tunnelSettings.source.values.get("country"));
        assertEquals(hydra.store.payload.getCountry(), new com.google.gson.Gson().fromJson(core.credentials.payload, app.vpn.CredentialsPayload.class).getCountry());
        // The transport id is stored as a JSON string, which is why the expected value keeps its
        // quotes.
        assertEquals("\"hydra\"", core.credentials.extras.getString("extra:transportid"));
    }

    @Test
    public void aServerWithoutACredentialsApiFailsWithItsCarrier() throws Exception {
        // Only the SdkContext over the "sdk" prefs is given; the other four constructor arguments
        // are null.
        unified.vpn.sdk.SwitchableCredentialsSource source = new unified.vpn.sdk.SwitchableCredentialsSource(
                new unified.vpn.sdk.SdkContext(RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0)), null, null, null, null);
        // A bare server whose transport id and protocol are openvpn_tcp, and whose factory config
        // names the carrier hdplayer.
        ServerInfo server = new ServerInfo(null, "", null, "", "", null, new android.os.Bundle(), null);
        server.transport = new unified.vpn.sdk.TransportDescriptor();
        server.transport.id = "openvpn_tcp";
        server.transportConfig = new TransportFactoryConfig(new TransportFactoryConfig.Carrier("hdplayer"));
        server.protocol = "openvpn_tcp";

        // The action runs on an already completed task that holds the server; the test then waits
        // on the task it returns.
        Task<?> failed = (Task<?>) new CredentialsFetchAction(source, "m_ui", false).then(Task.forResult(server));
        failed.waitForCompletion(5, TimeUnit.SECONDS);
        // The failure is a TrackableException that carries the server's carrier, hdplayer.
        assertEquals("hdplayer", ((unified.vpn.sdk.TrackableException) failed.getError()).carrier);
    }
}
