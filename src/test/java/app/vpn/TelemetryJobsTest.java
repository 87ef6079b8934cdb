package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.CnlBlockedException;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.VpnTransportException;

/** Event tracking and error reporting of the SDK core (stand-in ConnectTask). */
@RunWith(RobolectricTestRunner.class)
public class TelemetryJobsTest {

    private static ConnectTask service() throws Exception {
        return new ConnectTask(RuntimeEnvironment.getApplication(),
                new BackendClient(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start())));
    }

    @Test
    public void transportErrorsAreFlushedToListenersAndABlockedNetworkIsRemembered() throws Exception {
        ConnectTask service = service();
        CompletableFuture<Object> broadcast = new CompletableFuture<>();
        service.broadcasts.listeners.add(broadcast::complete);
        CompletableFuture<Boolean> listsChanged = new CompletableFuture<>();
        service.cnlNotifier.listeners.add(() -> listsChanged.complete(true));

        service.q.addListener(service.transportListener); // as a start subscribes it
        service.q.notifyError(new VpnTransportException("tunnel down"));

        assertEquals("tunnel down", ((StateParcelable) broadcast.get(2, TimeUnit.SECONDS)).state.getMessage());
        for (ResultListener listener : service.broadcasts.listeners) {
            listener.onResult(new StateParcelable(new CnlBlockedException("blocked")));
            listener.onResult(new EmptyParcelable());
        }
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0).getLong("sdk:cnl:last-blocked", 0) > 0);
        assertTrue(listsChanged.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void appEventsGoThroughTheTrackerClientAndAreLoggedOnlyWhileAnalyticsIsOn() throws Exception {
        ConnectTask service = service();
        service.eventTracker.tracker.track("probe", Collections.singletonMap("k", "v")).waitForCompletion();
        assertEquals("v", service.eventTracker.tracker.delegate.storage.load("default").get(0).getProperties().get("k"));

        CompletableFuture<RequestInfo> sent = new CompletableFuture<>();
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
        assertEquals("share", sent.get(2, TimeUnit.SECONDS).path);
        assertEquals("video", service.eventTracker.tracker.delegate.storage.load("default").get(1).getProperties().get("label"));
        assertEquals("2", service.eventTracker.tracker.delegate.storage.load("default").get(1).getProperties().get("n"));

        RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0).edit().putLong("sdk:config:extra:analytics", 0).commit();
        service.eventTracker.tracker.track("probe", Collections.emptyMap()).waitForCompletion();
        assertEquals(2, service.eventTracker.tracker.delegate.storage.load("default").size());
    }
}
