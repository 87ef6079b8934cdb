/*
 * Exercises the client side of the VPN service under Robolectric. This covers the permission
 * activity a start waits on, the daemons service bound by a command, message and listener
 * callbacks, profile updates, readiness reports, connect timeouts, and the step that hands task
 * results to a callback. Most tests take the bound RemoteVpnService from the SDK's
 * RemoteServiceClient and act on its controller directly. Work posted to the main looper runs only
 * when the test idles that looper's shadow, so the place of each idle call decides what has
 * happened by each assertion.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.await;
import static app.vpn.VpnTestSupport.connection;
import static app.vpn.VpnTestSupport.grant;
import static app.vpn.VpnTestSupport.login;
import static app.vpn.VpnTestSupport.newSdk;
import static app.vpn.VpnTestSupport.params;
import static app.vpn.VpnTestSupport.startPreloading;
import static app.vpn.VpnTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;
import unified.vpn.sdk.ConnectionTimeoutException;
import unified.vpn.sdk.DaemonsService;
import unified.vpn.sdk.GeneralCallback;
import unified.vpn.sdk.RemoteServiceClient;
import unified.vpn.sdk.RemoteServiceConnection;
import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.RemoteClientListener;
import unified.vpn.sdk.ServiceStartCallback;
import unified.vpn.sdk.StartVPNServiceShadowActivity;
import unified.vpn.sdk.WrongStateException;
import unified.vpn.sdk.RemoteResultListener;
import unified.vpn.sdk.SdkInstance;

/** The client side of the VPN service: the service start with its permission activity, calls and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {
    /**
     * Created new, and not logged in, for each test.
     */
    private SdkInstance sdk;

    @Before
    public void setUp() throws Exception {
        sdk = newSdk();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // until can return with the condition still false, so the condition is asserted again to
        // turn a timeout into a failure.
        until(condition, 500);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void thePermissionActivityAnswersTheWaitingStartOrItTimesOut() {
        Application app = RuntimeEnvironment.getApplication();
        // Returns at once with a waiting task and opens the shadow activity.
        Task<Object> waiting = StartVPNServiceShadowActivity.requestPermission(app, null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StartVPNServiceShadowActivity.class.getName(), opened.getComponent().getClassName());
        // Advancing the main looper by PERMISSION_TIMEOUT_MS, with no activity result, lets the
        // timeout fire; the message shows the limit is 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartVPNServiceShadowActivity.PERMISSION_TIMEOUT_MS));
        assertTrue(waiting.getError() instanceof ConnectionTimeoutException);
        assertEquals("Timeout after 60 s", waiting.getError().getMessage());

        Task<Object> granted = StartVPNServiceShadowActivity.requestPermission(app, null);
        // The activity is built from the intent opened by the first request; its setup starts the
        // system permission dialog for a result.
        StartVPNServiceShadowActivity activity = Robolectric.buildActivity(StartVPNServiceShadowActivity.class, opened).setup().get();
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answering that dialog with RESULT_OK and then idling the looper completes the second
        // request without error.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(granted.isCompleted() && !granted.isFaulted());
    }

    @Test
    public void aDaemonCommandBindsTheDaemonsServiceAndStartsThatDaemon() {
        Application app = RuntimeEnvironment.getApplication();
        DaemonsService service = Robolectric.setupService(DaemonsService.class);
        // Binding to DaemonsService now hands back this service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DaemonsService.class), service.onBind(null));
        List<Bundle> started = new ArrayList<>();
        // A daemon with id 7 records the extras it is started with. DAEMONS is static, so the test
        // removes the daemon again before asserting.
        DaemonsService.DAEMONS.add(new ServiceController() {
            @Override public int getId() { return 7; }
            @Override public void attach(Context context) { }
            @Override public void start(Service host, Bundle extras, ServiceStartCallback result) { started.add(extras); }
            @Override public void stop() { }
        });
        Bundle extras = new Bundle();
        // Two commands are sent: id 7 matches the daemon, and id 8 matches none.
        sdk.daemons.bindAndRun(7, extras, null);
        sdk.daemons.bindAndRun(8, new Bundle(), null);
        // Binding and starting happen only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        DaemonsService.DAEMONS.clear();
        // Only the id 7 start happened, and it received the very bundle that was passed in.
        assertEquals(Collections.singletonList(extras), started);
    }

    @Test
    public void theServiceKeepsAClientsListenersAndSendsItsMessages() throws Exception {
        RemoteVpnService service = sdk.vpn.bridge.controller.getService().getResult();
        List<String> messages = new CopyOnWriteArrayList<>();
        // Kept in a local so that the client listener below can present the same binder.
        Binder binder = new Binder();
        service.addMessageListener(new GeneralCallback() {
            @Override public void onMessage(String message) { messages.add(message); }
            @Override public Binder asBinder() { return binder; }
        });
        // Registration is asynchronous, so the test waits for one log callback before sending a
        // message.
        waitFor(() -> service.controller.events.logCallbacks.getRegisteredCallbackCount() == 1);
        service.controller.events.notifyMessage("s2c");
        // Checked with no wait, so the message must already be delivered when notifyMessage
        // returns.
        assertEquals(Collections.singletonList("s2c"), messages);

        // A client listener that only supplies the shared binder; adding it and then removing it
        // moves the registered count to 1 and back to 0.
        RemoteClientListener listener = () -> binder;
        service.addListener(listener);
        waitFor(() -> service.stub.host.listeners.callbacks.getRegisteredCallbackCount() == 1);
        service.removeListener(listener);
        waitFor(() -> service.stub.host.listeners.callbacks.getRegisteredCallbackCount() == 0);
    }

    @Test
    public void aProfileUpdateReachesOnlyAConnectedSession() throws Exception {
        RemoteVpnService service = sdk.vpn.bridge.controller.getService().getResult();
        List<CompletableFuture<Object>> answers = new ArrayList<>();
        // Round 0 updates while idle; round 1 first grants permission, logs in and completes a
        // start.
        for (int i = 0; i < 2; i++) {
            CompletableFuture<Object> answer = new CompletableFuture<>();
            answers.add(answer);
            if (i == 1) {
                grant();
                login(sdk.getAuth());
                // The start's preload (of the next start's credentials) ends before the update asks for fresh ones.
                assertEquals("done", startPreloading(sdk, params("hydra", "")));
            }
            service.updateProfile("de", "m_ui", new Bundle(), new RemoteResultListener() {
                // Both listener paths complete the same future, either with the failure's payload
                // or with "done".
                @Override public void onFailure(ProfileParcel result) { answer.complete(result.payload); }
                @Override public void onComplete() { answer.complete("done"); }
            });
        }
        // While idle the update fails with WrongStateException; once connected it completes.
        assertTrue(await(answers.get(0)) instanceof WrongStateException);
        assertEquals("done", await(answers.get(1)));
        // The connected session's config is now the update's, and the transport took fresh credentials for it.
        assertTrue(service.controller.reconnectManager.config == service.controller.startArguments.current && "de".equals(service.controller.reconnectManager.config.virtualLocation));
        // The new Hydra transport config names the de host.
        assertTrue(((unified.vpn.sdk.HydraTransport) service.controller.vpnTransport.current).config.contains("de-hydra.vpn.local"));
        // The client's update asks the service's state first, then hands the change to the service.
        CompletableFuture<Object> updated = new CompletableFuture<>();
        // connection(updated) completes updated with the outcome of the client-side update to fr.
        sdk.vpn.updateProfile("fr", "m_ui", new Bundle(), connection(updated));
        assertEquals("done", await(updated));
    }

    @Test
    public void theClientTellsTheServiceItIsReadyOnEachBindingAndNetworkChange() throws Exception {
        RemoteServiceClient client = sdk.vpn.bridge.controller;
        RemoteVpnService service = client.getService().getResult();
        waitFor(() -> service.ready);
        // The connector's task holds a CarrierInfo; right after binding, its name is the state
        // IDLE.
        Task<CarrierInfo> info = client.connector.getTask();
        assertTrue(info.waitForCompletion(1, TimeUnit.SECONDS));
        assertEquals("IDLE", info.getResult().name);
        List<RemoteVpnService> bound = new CopyOnWriteArrayList<>();
        // Records each service the client is handed from this point on.
        client.serviceCallback = bound::add;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and then notifying the manager raises a network change.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetworkManager.notifyNetworkChanged(service.controller.networkManager);
        // Exactly one readiness report follows, and it carries the same service object.
        waitFor(() -> bound.size() == 1);
        assertEquals(service, bound.get(0));
    }

    @Test
    public void aConnectAttemptNotBoundInTimeFailsAndANewAttemptCancelsTheOld() throws Exception {
        RemoteServiceConnection connection = new RemoteServiceConnection(sdk.vpn.bridge.controller);
        // An outer task that is already done, with an inner task that never completes, so the
        // service never binds.
        Task<Task<RemoteVpnService>> unbound = Task.forResult(new bolts.TaskCompletionSource<RemoteVpnService>().getTask());
        // then() returns only after the wait on the inner task has given up, so its error can be
        // read at once. That error is a ConnectionTimeoutException, and no service is set on the
        // connection.
        Task<RemoteVpnService> late = new connect.ConnectContinuation(connection, new bolts.CancellationTokenSource().getToken(), "a1", 20).then(unbound);
        assertTrue(late.getError() instanceof ConnectionTimeoutException);
        assertEquals(null, connection.service);
        ServiceConnector connector = new ServiceConnector(connection);
        connector.reconnect("a2");
        // Each reconnect puts a new cancellation source on the connection; the second reconnect
        // cancels the source taken after the first.
        bolts.CancellationTokenSource first = connection.cancellationSource;
        connector.reconnect("a3");
        assertTrue(first.isCancellationRequested());
    }

    @Test
    public void aResultCallbackStepRethrowsOnlyInItsReportingAndRethrowingKind() {
        List<Object> reported = new ArrayList<>();
        // Records whatever reaches either callback method, so the two steps can be checked by
        // count and order.
        TypedCallback<Object> callback = new TypedCallback<Object>() {
            @Override public void onSuccess(Object result) { reported.add(result); }
            @Override public void onError(VpnResult error) { reported.add(error); }
        };
        // In kind 0, a null result faults the step's task with a NullPointerException.
        Task<Object> nullResult = Task.forResult(null).continueWith(new CallbackDispatcher(callback, 0));
        assertTrue(nullResult.getError() instanceof NullPointerException);
        IOException down = new IOException("down");
        // In kind 1 the error is only reported: the task is not faulted, and the second recorded
        // entry is a VpnResult that wraps the IOException.
        Task<Object> reportOnly = Task.forError(down).continueWith(new CallbackDispatcher(callback, 1));
        assertFalse(reportOnly.isFaulted());
        assertEquals(2, reported.size());
        assertEquals(down, ((VpnResult) reported.get(1)).getCause());
    }
}
