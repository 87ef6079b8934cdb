package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.f_2;
import unified.vpn.sdk.i2_2;
import unified.vpn.sdk.v1_2;

/** The SDK's remote config (fetched, stored with its time, reused while young) and its service name. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigJobsTest {

    @Test
    public void theServiceNameIsTheCarrierOfTheLastStoredStart() throws Exception {
        i2_2 sdk = new i2_2(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start()));
        f_2 vpn = (f_2) sdk.getVpn();
        assertNull(vpn.serviceName.provide());

        new SaveLastStartTask(vpn.f, new v1_2.b_2().a(), vpn.a).call();

        assertEquals("hdplayer", vpn.serviceName.provide());
    }
}
