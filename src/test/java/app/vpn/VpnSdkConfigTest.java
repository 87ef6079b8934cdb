/*
 * Checks that the core ConnectTask picks up each SDK setting from the place it reads it: a config
 * pushed through the VpnConfigProvider content-provider call, patcher, notification,
 * tracker-delegate and reconnect entries stored in the "sdk" shared preferences, and a log level
 * set through the SDK's vpn object. The small nested classes are named by class name in ClassSpec
 * or stored JSON, so the service builds them itself and the tests then inspect what it built.
 * Settings applied asynchronously are waited for with until(...).
 */
package app.vpn;

import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.newSdk;
import static app.vpn.VpnTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;
import java.util.List;
import java.util.concurrent.TimeUnit;
import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.DefaultNetworkProbeFactory;
import unified.vpn.sdk.VpnConfigProvider;

/** SDK settings, each started where the SDK starts it. */
@RunWith(RobolectricTestRunner.class)
public class VpnSdkConfigTest {

    /**
     * Returns no transport; only its type is checked after the service instantiates it from its
     * class name.
     */
    public static class Factory implements VpnFactory {
        @Override
        public VpnTransport create(Context context, SessionHolder sessionHolder, Session session, Session session2, java.util.concurrent.ScheduledExecutorService executor) {
            return null;
        }
    }

    public static class Delegate implements BundleCallback {
        /**
         * Stored so the test can check the service built the delegate with the Application
         * context.
         */
        final Context context;
        String event;

        public Delegate(Context context) {
            this.context = context;
        }

        @Override
        public void onBundle(String bundleUid, Bundle args) {
            // Keeps only the most recent bundle uid.
            event = bundleUid;
        }
    }

    static class Event implements ServiceEvent {
        /**
         * Volatile because prepare() is called by the service while the test thread reads the
         * flag.
         */
        volatile boolean prepared;

        @Override
        public void prepare() {
            prepared = true;
        }
    }

    public static class Ready implements ReadyListener {
        @Override
        public void onReady(Context context, Session session, CompletionCallback callback, Bundle bundle) {
        }
    }

    @Test
    public void theServiceAppliesTheConfigOnceTheProviderHoldsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built before any config is pushed; it must react to the provider call
        // afterwards.
        ConnectTask service = new ConnectTask(app, new BackendClient(app, new ClientConfig("hdplayer", "http://127.0.0.1:9")));
        Event event = new Event();
        Bundle extras = new Bundle();
        // Config with the Factory as VPN factory, no transport-factory or ready-listener spec, and
        // the Event instance.
        extras.putSerializable("config", new SdkConfig(new ClassSpec<>(Factory.class.getName()), null, null, event));

        app.getContentResolver().call(VpnConfigProvider.getUri(app), "set_vpn_config", null, extras);
        // Waits until the config is applied, signalled by the ready listener being set.
        until(() -> service.registry.readyListener != null, 200);

        assertTrue(service.registry.vpnFactory instanceof Factory);
        // Without a transport-factory spec, the default network probe factory is used.
        assertTrue(service.registry.transportFactory instanceof DefaultNetworkProbeFactory);
        assertTrue(event.prepared);
        assertSame(event, service.registry.event);
        // Without a ready-listener spec, the shared ReadyCallbackNotifier is used.
        assertSame(ReadyCallbackNotifier.instance, service.registry.readyListener);

        // A later config without an event is applied too: the service gets its ready listener.
        extras.putSerializable("config", new SdkConfig(new ClassSpec<>(Factory.class.getName()), null, new ClassSpec<>(Ready.class.getName()), null));
        app.getContentResolver().call(VpnConfigProvider.getUri(app), "set_vpn_config", null, extras);
        // The second push replaces the ready listener with a Ready built from its class name.
        until(() -> service.registry.readyListener instanceof Ready, 200);
        assertTrue(service.registry.readyListener instanceof Ready);
    }

    @Test
    public void storedConfigPatchersAreCollectedSkippingEmptyOnes() throws Exception {
        unified.vpn.sdk.SdkContext sdkContext = new unified.vpn.sdk.SdkContext(RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0));
        // Entry "a" names a patcher class; entry "b" has no value to parse and is left out, so one
        // patcher is collected.
        sdkContext.storage.edit().putString("sdk:config:extra:middle-config-patcher:a", "{\"type\":\"app.vpn.Patcher\"}")
                .putString("sdk:config:extra:middle-config-patcher:b", "").apply();

        // The collector runs on the SDK context's executor; the test waits up to 2 s for its list.
        Task<Object> task = Task.call(new ConfigCollector(sdkContext, 1), sdkContext.executor);
        task.waitForCompletion(2, TimeUnit.SECONDS);

        List<?> patchers = (List<?>) task.getResult();
        assertEquals(1, patchers.size());
        assertEquals("app.vpn.Patcher", ((ClassSpec<?>) patchers.get(0)).getClassName());
    }

    @Test
    public void theServiceNotificationIsTheStoredNotificationConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unified.vpn.sdk.VpnConfig.Builder builder = new unified.vpn.sdk.VpnConfig.Builder(null);
        builder.title = "Protected";
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(new unified.vpn.sdk.VpnConfig(builder, null), 0);
        // The VpnConfig is parcelled, Base64-encoded and committed under the notification key
        // before the service is built, which reads it while constructing.
        app.getSharedPreferences("sdk", 0).edit().putString("sdk:config:extra:notification", android.util.Base64.encodeToString(parcel.marshall(), 0)).commit();
        parcel.recycle();

        ConnectTask service = new ConnectTask(app, new BackendClient(app, new ClientConfig("hdplayer", "http://127.0.0.1:9")));

        assertEquals("Protected", service.reconnectManager.notification.title);
        // The notification keeps the stored title, and its channel id is "vpn".
        assertEquals("vpn", service.reconnectManager.notification.channelId);
    }

    @Test
    public void aLogLevelSetThroughTheSdkIsAppliedToTheServiceLogger() throws Exception {
        unified.vpn.sdk.SdkInstance sdk = newSdk();
        ConnectTask core = core(sdk);
        // A new core starts at log level 7.
        assertEquals(7, core.logConfig.level);

        sdk.vpn.setLoggingLevel(3).waitForCompletion();
        // The level set through the SDK reaches the core asynchronously, hence the wait.
        until(() -> core.logConfig.level == 3, 200);

        assertEquals(3, core.logConfig.level);
    }

    @Test
    public void aStartIsTrackedAsStartVpnToTheStoredTrackerDelegateAndTakesTheStoredReconnectSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The tracker delegate is stored as JSON naming Delegate's class, and the reconnect switch
        // as 0; both are committed before the service is built.
        app.getSharedPreferences("sdk", 0).edit().putString("sdk:config:extra:internal:config:tracker:delegate",
                "{\"delegate\":{\"type\":\"" + Delegate.class.getName() + "\"}}").putLong("sdk:config:extra:reconnect", 0L).commit();
        ConnectTask service = new ConnectTask(app, new BackendClient(app, new ClientConfig("hdplayer", "http://127.0.0.1:9")));
        Delegate delegate = (Delegate) service.eventTracker.tracker.appDelegate;
        assertSame(app, delegate.context);
        Bundle extras = new Bundle();
        extras.putString("extra:reason", "m_ui");

        // Starts with reason "m_ui" in the extras and a no-op completion callback.
        service.start("us", "m_ui", false, null, extras, CompletionCallback.NONE);
        until(() -> delegate.event != null, 200);

        assertEquals("start_vpn", delegate.event);
        // The stored 0 turns reconnect off.
        assertEquals(false, service.reconnectSettings.enabled);
        // The stored start event keeps the reason from the start extras.
        assertEquals("m_ui", service.eventTracker.tracker.delegate.storage.load("default").get(0).getProperties().get("extra:reason"));
    }
}
