package app.vpn;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.DefaultNetworkProbeFactory;
import unified.vpn.sdk.VpnConfigProvider;

/** Remote config and SDK settings, each started where the SDK starts it. */
@RunWith(RobolectricTestRunner.class)
public class VpnSdkConfigTest {

    public static class Factory implements VpnFactory {
        @Override
        public VpnTransport create(Context context, SessionHolder sessionHolder, Session session, Session session2, ServiceHost serviceHost) {
            return null;
        }
    }

    static class Event implements ServiceEvent {
        volatile boolean prepared;

        @Override
        public void prepare() {
            prepared = true;
        }
    }

    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theServiceAppliesTheConfigOnceTheProviderHoldsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectTask service = new ConnectTask(app, new BackendClient(app, new ClientConfig("hdplayer", "http://127.0.0.1:9")));
        Event event = new Event();
        Bundle extras = new Bundle();
        extras.putSerializable("config", new SdkConfig(new ClassSpec<>(Factory.class.getName()), null, null, event));

        app.getContentResolver().call(VpnConfigProvider.getUri(app), "set_vpn_config", null, extras);
        until(() -> service.registry.event != null);

        assertTrue(service.registry.vpnFactory instanceof Factory);
        assertTrue(service.registry.transportFactory instanceof DefaultNetworkProbeFactory);
        assertTrue(event.prepared);
        assertSame(event, service.registry.event);
    }
}
