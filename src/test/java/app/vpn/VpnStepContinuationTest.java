/*
 * Checks that a remote-config loader over a fresh backend client that has never logged in finishes
 * its load with an empty response body and sends no request to the partner backend.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.CarrierPrefs;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.RemoteConfigCache;
import unified.vpn.sdk.RemoteConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class VpnStepContinuationTest {

    @Test
    public void withoutALoginTheRemoteConfigGateAsksNoBackendAndAnswersAnEmptyConfig() throws Exception {
        BackendClient backend = backend();
        RemoteConfigLoader loader = new RemoteConfigLoader(new RemoteConfigCache(new CarrierPrefs(new PrefsStorage(backend.prefs)), "hdplayer"), "hdplayer", backend);
        // Clearing the recorded requests here means any request found afterwards came from the
        // load itself and not from building the client.
        PartnerBackend.REQUESTS.clear();

        bolts.Task<Object> task = loader.load();
        // The bounded wait makes a load that never finishes fail the test instead of hanging it.
        assertTrue(task.waitForCompletion(5, TimeUnit.SECONDS));

        assertEquals("", ((HttpResponseData) task.getResult()).body);
        assertTrue(PartnerBackend.REQUESTS.isEmpty());
    }
}
