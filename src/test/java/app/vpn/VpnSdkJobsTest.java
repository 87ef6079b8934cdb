package app.vpn;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.VpnNotifier;

/** The VPN service's own jobs, started where the SDK core starts them. */
@RunWith(RobolectricTestRunner.class)
public class VpnSdkJobsTest {

    private static ConnectTask service() throws Exception {
        return new ConnectTask(RuntimeEnvironment.getApplication(),
                new BackendClient(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start())));
    }

    @Test
    public void transportTrafficReachesStateListenersAndProgressInSentReceivedOrder() throws Exception {
        ConnectTask service = service();
        CompletableFuture<long[]> listener = new CompletableFuture<>();
        CompletableFuture<long[]> progress = new CompletableFuture<>();
        VpnNotifier notifier = new VpnNotifier(Runnable::run);
        notifier.trafficListeners.add((in, out) -> listener.complete(new long[]{in, out}));
        service.events.trafficCallbacks.register(notifier);
        service.progressListeners.add((sent, received) -> progress.complete(new long[]{sent, received}));

        service.q.notifyTraffic(5, 7);

        assertEquals(7, listener.get(2, TimeUnit.SECONDS)[0]);
        assertEquals(5, progress.get(2, TimeUnit.SECONDS)[0]);
        assertEquals(7, service.stateHolder.trafficStats.bytesRx);
        assertEquals(5, service.stateHolder.trafficStats.bytesTx);
        Thread.sleep(100);
        assertEquals(5, ((TimeRange) service.lastEvent).startTime);
    }
}
