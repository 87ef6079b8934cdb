package app.vpn;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VpnStepContinuationTest {

    @Test
    public void probeConfigTakesTransportSettingsAndLastServerCredential() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("key:transport:factories", "{\"transportConfig\":{\"host\":\"vpn.local\",\"port\":443,"
                + "\"extras\":{\"probe_user\":\"u1\"}},\"descriptor\":{\"name\":\"hydra\"}}");
        extras.putString("params:credentials", "{\"servers\":[{\"id\":\"a\",\"credential\":\"first\"},"
                + "{\"id\":\"b\",\"credential\":\"second\"},{\"id\":\"c\"}]}");

        ProbeConfig probe = (ProbeConfig) bolts.Task.forResult(new CredentialsResult("", extras))
                .continueWith(new VpnStepContinuation(new unified.vpn.sdk.o2_2.a(), 3)).getResult();

        assertEquals("vpn.local", probe.host);
        assertEquals(443, probe.port);
        assertEquals("second", probe.credential);
        assertEquals("hydra", probe.transport);
        assertEquals("u1", probe.params.get("user"));
    }
}
