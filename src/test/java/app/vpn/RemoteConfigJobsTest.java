/*
 * Tests where the SDK takes its service name from, how RemoteConfigLoader fetches, stores and
 * reuses the remote config, and what a reconnect's server request carries. Every loader built here
 * uses a new PrefsStorage over the same "rc" prefs for carrier hdplayer, so two loaders in one
 * test share the stored config. load() blocks up to 5 s for a result. PartnerBackend.REQUESTS
 * shows which fetches actually reached the backend.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.backend;
import static app.vpn.VpnTestSupport.loginAsync;
import static app.vpn.VpnTestSupport.newSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.CarrierPrefs;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.RemoteConfigCache;
import unified.vpn.sdk.RemoteConfigLoader;
import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.SdkInstance;
import unified.vpn.sdk.StartParams;

/** The SDK's remote config (fetched, stored with its time, reused while young) and its service name. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigJobsTest {

    @Test
    public void theServiceNameIsTheCarrierOfTheLastStoredStart() throws Exception {
        SdkInstance sdk = newSdk();
        ClientVpn vpn = (ClientVpn) sdk.getVpn();
        // No start has been saved yet, so there is no service name.
        assertNull(vpn.serviceName.provide());

        // Saving a default start together with the SDK's client info is what gives the name its
        // carrier.
        new SaveLastStartTask(vpn.sdkContext, new StartParams.Builder().build(), vpn.clientInfo).call();

        assertEquals("hdplayer", vpn.serviceName.provide());
    }

    private static RemoteConfigLoader loader(BackendClient backend) {
        PrefsStorage storage = new PrefsStorage(RuntimeEnvironment.getApplication().getSharedPreferences("rc", 0));
        return new RemoteConfigLoader(new RemoteConfigCache(new CarrierPrefs(storage), "hdplayer"), "hdplayer", backend);
    }

    private static HttpResponseData load(RemoteConfigLoader loader) throws InterruptedException {
        Task<Object> task = loader.load();
        // Waits at most 5 s before reading the result.
        task.waitForCompletion(5, TimeUnit.SECONDS);
        return (HttpResponseData) task.getResult();
    }

    @Test
    public void theRemoteConfigIsStoredWithItsTimeAndUsedWhileYoungerThanMaxAge() throws Exception {
        BackendClient backend = backend();
        // Login stores the token that the config request is then sent with.
        loginAsync(backend).get(5, TimeUnit.SECONDS);
        RemoteConfigLoader loader = loader(backend);
        PartnerBackend.REQUESTS.clear();

        HttpResponseData fetched = load(loader);
        // The second load, made right after the first, is served from the store, so only one
        // request reaches the backend.
        HttpResponseData again = load(loader);

        // Asked with the login's token, the carrier and the device.
        assertEquals(200, fetched.httpCode);
        assertTrue(fetched.body, fetched.body.startsWith("{\"carrier_id\":\"hdplayer\",\"device_type\":\"android\""));
        assertEquals(fetched.body, again.body);
        assertEquals(Collections.singletonList("/user/remoteConfig"), PartnerBackend.REQUESTS);
        // Once older than maxAge it is asked again; a refused answer (a token the backend does not know) is not stored: the stored one is used.
        backend.prefs.edit().putString("hydra_login_token:hdplayer", "unknown").commit();
        RemoteConfigLoader refused = loader(backend());
        // A maxAgeMillis of 0 makes the stored config count as too old, so the loader fetches
        // again.
        refused.maxAgeMillis = 0;
        assertEquals(fetched.body, load(refused).body);
        // Two requests in all: the first fetch and the refused one.
        assertEquals(2, PartnerBackend.REQUESTS.size());
    }

    @Test
    public void aReconnectsServerIsAskedWithTheRemoteConfigInItsExtrasAndTheReconnectReason() throws Exception {
        // The extras mark a reconnect with the reason m_ui.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putBoolean("extra:reconnect", true);
        extras.putString("extra:reason", "m_ui");
        StartParams.Builder params = new StartParams.Builder();
        params.virtualLocation = "de";
        RemoteConfigLoader loader = loader(backend());

        // server() runs on a source whose five dependencies are null, and is given the loader, the
        // extras and a request built for the location de.
        Task<Object> task = new unified.vpn.sdk.SwitchableCredentialsSource(null, null, null, null, null).server(loader, extras, new CredentialsRequest(params.build(), extras),
                null, "profile", ConnectionAttemptId.EMPTY, "client", "secret", null);
        task.waitForCompletion(5, TimeUnit.SECONDS);

        ServerInfo server = (ServerInfo) task.getResult();
        // The loader's answer is written into the same extras bundle under extra:remote:config.
        assertTrue(extras.getSerializable("extra:remote:config") instanceof HttpResponseData);
        // For a reconnect, the sent reason is a_reconnect rather than the given m_ui.
        assertEquals("a_reconnect", server.params.getString("extra:reason"));
        assertEquals("de", server.params.getString("extra:virtual_location"));
    }
}
