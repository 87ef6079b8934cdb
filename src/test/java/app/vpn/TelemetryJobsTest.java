/*
 * Robolectric tests of the SDK core's event tracking and error reporting. Most tests build a bare
 * core with newCore(). The config tests use loggedIn(), which builds a core on a backend client
 * and logs that client in anonymously. They cover a transport error spreading to broadcast
 * listeners and the state controller, a blocked-network result being saved to preferences, app
 * events passing through the tracker and the analytics switch, event logs surviving a refused
 * upload, and plan config events triggering a new /user/remoteConfig request.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.backend;
import static app.vpn.VpnTestSupport.loginAsync;
import static app.vpn.VpnTestSupport.newCore;
import static app.vpn.VpnTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.CnlBlockedException;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.VpnTransportException;

/** Event tracking and error reporting of the SDK core (stand-in ConnectTask). */
@RunWith(RobolectricTestRunner.class)
public class TelemetryJobsTest {

    /** This test's events: a start report of an earlier test's session may still land in the provider (it comes after a delay). */
    private static java.util.List<JsonEvent> own(EventStorage log) {
        // Loads the "default" event log, then removes every event named "connection_*" in place. A
        // late start report from an earlier session cannot then shift the indexes the tests check.
        java.util.List<JsonEvent> events = log.load("default");
        events.removeIf(event -> event.getEvent().startsWith("connection_"));
        return events;
    }

    /** A core whose backend client is logged in anonymously. */
    private static ConnectTask loggedIn() throws Exception {
        // The core is built on this backend client before the login runs. The method only returns
        // once loginAsync's future is done or the limit of 300 has passed.
        BackendClient backend = backend();
        ConnectTask service = new ConnectTask(RuntimeEnvironment.getApplication(), backend);
        until(loginAsync(backend)::isDone, 300);
        return service;
    }

    @Test
    public void transportErrorsAreFlushedToListenersAndABlockedNetworkIsRemembered() throws Exception {
        ConnectTask service = newCore();
        CompletableFuture<Object> broadcast = new CompletableFuture<>();
        // Captures the first object broadcast to the core's listeners.
        service.broadcasts.listeners.add(broadcast::complete);
        CompletableFuture<Boolean> listsChanged = new CompletableFuture<>();
        // Completes once the notifier reports that the lists changed.
        service.cnlNotifier.listeners.add(() -> listsChanged.complete(true));

        // The core is not started in this test, so its transport listener is subscribed by hand
        // before the error is raised.
        service.vpnTransport.addListener(service.transportListener); // as a start subscribes it
        service.vpnTransport.notifyError(new VpnTransportException("tunnel down"));

        // The broadcast is a StateParcelable that carries the transport exception itself, message
        // included.
        assertEquals("tunnel down", ((StateParcelable) broadcast.get(2, TimeUnit.SECONDS)).state.getMessage());
        // Queues an empty task on the state controller's executor and waits for it. This gives the
        // error handling queued there earlier time to run before the error field is read.
        bolts.Task.call(() -> null, service.stateController.executor).waitForCompletion();
        assertEquals("tunnel down", service.stateController.error.getMessage());
        // Feeds every broadcast listener a blocked-network state followed by an EmptyParcelable.
        // The blocked result should save a time and fire the list-change notifier.
        for (ResultListener listener : service.broadcasts.listeners) {
            listener.onResult(new StateParcelable(new CnlBlockedException("blocked")));
            listener.onResult(new EmptyParcelable());
        }
        // The preference defaults to 0, so any positive value shows that a last-blocked time was
        // written.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0).getLong("sdk:cnl:last-blocked", 0) > 0);
        assertTrue(listsChanged.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void appEventsGoThroughTheTrackerClientAndAreLoggedOnlyWhileAnalyticsIsOn() throws Exception {
        ConnectTask service = newCore();
        // waitForCompletion makes the write finish before the log is read, so index 0 holds this
        // probe.
        service.eventTracker.tracker.track("probe", Collections.singletonMap("k", "v")).waitForCompletion();
        assertEquals("v", own(service.eventTracker.tracker.delegate.storage).get(0).getProperties().get("k"));

        CompletableFuture<RequestInfo> sent = new CompletableFuture<>();
        // The event name "share" and the label "video" travel with the property n=2.
        service.sendEvent("share", "video", Collections.singletonMap("n", 2), new ResultCallback<Object>() {
            @Override
            public void onSuccess(RequestInfo info, Object result) {
                sent.complete(info);
            }

            @Override
            public void onError(BaseException exception) {
                sent.completeExceptionally(exception);
            }
        });
        // The RequestInfo passed to onSuccess names the event as its path.
        assertEquals("share", sent.get(2, TimeUnit.SECONDS).path);
        assertEquals("video", own(service.eventTracker.tracker.delegate.storage).get(1).getProperties().get("label"));
        // The integer property is logged as the string "2", and the label is stored under the
        // "label" key.
        assertEquals("2", own(service.eventTracker.tracker.delegate.storage).get(1).getProperties().get("n"));

        // commit() writes synchronously, so analytics is already off when the next probe is
        // tracked.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0).edit().putLong("sdk:config:extra:analytics", 0).commit();
        service.eventTracker.tracker.track("probe", Collections.emptyMap()).waitForCompletion();
        // The log stays at two events, so the probe tracked while analytics was off was not
        // logged.
        assertEquals(2, own(service.eventTracker.tracker.delegate.storage).size());
    }

    @Test
    public void aRefusedUploadKeepsTheEventLogForTheNextFlush() throws Exception {
        ConnectTask service = newCore();
        // Waits until the uploader has at least one tracker, so the flushes below have something
        // to work with.
        until(() -> !service.ucr.trackers.isEmpty(), 300);
        EventStorage log = service.eventTracker.tracker.delegate.storage;
        service.eventTracker.tracker.track("probe", Collections.emptyMap()).waitForCompletion();
        // Every upload to /ucr/events now gets a 503 with an empty body.
        StandInServer.route("/ucr/events", (method, params) -> new StandInServer.Response(503, ""));
        service.ucr.flushTracker("default", log.load("default"));
        // The refused flush leaves the probe in the log for the next flush.
        assertEquals(1, own(log).size());

        PartnerBackend.start();
        // Once PartnerBackend has been started again, the same flush empties the log.
        service.ucr.flushTracker("default", log.load("default"));
        assertTrue(own(log).isEmpty());
    }

    @Test
    public void aPlanConfigEventOfTheProfileFetchesThePlanAgainForTheUpdateHandler() throws Exception {
        ConnectTask service = loggedIn();
        // Clears the request list so only requests caused by the events below are counted.
        PartnerBackend.REQUESTS.clear();

        // Of the three events, only the profile's own "bpl" event should lead to a request. One
        // names another id, and the other names the profile with kind "vpn".
        for (CoreEventListener listener : service.configListeners) {
            listener.onEvent(new ConfigEvent("another", "bpl"));
            listener.onEvent(new ConfigEvent(service.profile.getId(), "vpn"));
            listener.onEvent(new ConfigEvent(service.profile.getId(), "bpl"));
        }
        // The update handler's holder keeps a ListenerRegistry, whose callbacks wait for the
        // fetched plan.
        ListenerRegistry waiting = (ListenerRegistry) service.updateHandler.registryHolder.value;
        until(() -> !waiting.callbacks.isEmpty(), 300);
        // Exactly one /user/remoteConfig request was made, and it left one waiting callback.
        assertEquals(Collections.singletonList("/user/remoteConfig"), PartnerBackend.REQUESTS);
        assertEquals(1, waiting.callbacks.size());
    }

    @Test
    public void aConnectedSessionThatStopsReloadsTheRemoteConfigAndAPlanUpdateMakesTheProfileCheckDue() throws Exception {
        ConnectTask service = loggedIn();
        // Goes through CONNECTING_VPN to IDLE before the request list is cleared, so requests
        // caused by those changes are not counted.
        service.changeState(VpnState.CONNECTING_VPN, false);
        service.changeState(VpnState.IDLE, false);
        PartnerBackend.REQUESTS.clear();
        // A delay of 5000 on the watcher's timer lets the drop to 0 below show that a check was
        // made due.
        service.watcher.timer.set(5000L);

        // A session that reached CONNECTED and then stops should fetch the remote config again,
        // with exactly one request.
        service.changeState(VpnState.CONNECTED, false);
        service.stop("user", CompletionCallback.NONE);
        until(() -> PartnerBackend.REQUESTS.contains("/user/remoteConfig"), 300);
        assertEquals(Collections.singletonList("/user/remoteConfig"), PartnerBackend.REQUESTS);
        for (CoreEventListener listener : service.configListeners) {
            // A "bpl" event for the profile should reset the watcher's timer delay to 0.
            listener.onEvent(new ConfigEvent(service.profile.getId(), "bpl"));
        }
        until(() -> service.watcher.timer.delay == 0L, 300);
        assertEquals(0L, service.watcher.timer.delay);
    }
}
