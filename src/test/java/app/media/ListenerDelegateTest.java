/*
 * Tests that ListenerDelegate passes its events to five listener slots, logs a failing remote call
 * instead of throwing, and forwards everything once another delegate is set. One Recorder fills
 * every slot and logs each callback as a string. The expected lists therefore show which callbacks
 * each call reaches and in what order.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.client.InfoListener;
import app.client.RemoteError;
import app.client.RemoteInfo;
import app.overlay.OverlayObserver;

@RunWith(RobolectricTestRunner.class)
public class ListenerDelegateTest {

    private static final class Recorder implements OverlayObserver, StateCallback, ErrorCallback, InfoListener, RenderObserver {
        final List<String> events = new ArrayList<>();

        public void onReset() { events.add("reset"); }
        public void onPause() { events.add("pause"); }
        public void onResume() { events.add("resume"); }
        public void onClick() { events.add("click"); }
        public void onShow() { events.add("show"); }
        public void onCode(int code) { events.add("code" + code); }
        public void onActivated() { events.add("activated"); }
        /**
         * The Recorder's only throwing method, so the test can see what the delegate does when a
         * remote call fails.
         */
        public void onDeactivated() throws RemoteException { throw new RemoteException("dead"); }
        public void onStarted() { events.add("started"); }
        public void onStopped() { events.add("stopped"); }
        public void onFailed(RemoteError error) { events.add("failed" + error.code); }
        public void onErrorReceived(RemoteError error) { events.add("error" + error.message); }
        public void onErrorCode(int code) { events.add("errorCode" + code); }
        public void onInfoReceived(RemoteInfo info) { events.add("info"); }
        public void onRender() { events.add("render"); }
    }

    private static ListenerDelegate delegateTo(Recorder recorder) {
        // The stop action adds "halt" to the same recorder, so its place in the list shows when it
        // runs.
        ListenerDelegate delegate = new ListenerDelegate(() -> recorder.events.add("halt"));
        delegate.overlayObserver.set(recorder);
        delegate.stateCallback.set(recorder);
        delegate.errorCallback.set(recorder);
        delegate.infoListener.set(recorder);
        delegate.renderObserver.set(recorder);
        return delegate;
    }

    @Test
    public void fansEventsOutToItsListenersAndLogsRemoteFailures() {
        Recorder recorder = new Recorder();
        ListenerDelegate delegate = delegateTo(recorder);
        delegate.onClick();
        // Code 3 and message NoFill reach both onErrorReceived and onErrorCode, giving errorNoFill
        // and then errorCode3.
        delegate.onError(new RemoteError(3, "NoFill", "ads"));
        delegate.onFailure(new RemoteError(9, "x", "ads"));
        delegate.onInfo(new RemoteInfo());
        delegate.onRender();
        delegate.onCode(4);
        delegate.onPause();
        // onPause and onClose add nothing to the expected list.
        delegate.onClose();
        assertEquals(Arrays.asList("click", "started", "activated", "errorNoFill", "errorCode3", "failed9", "info", "render", "code4"), recorder.events);
        // The Recorder's only RemoteException ends up as this log line under the Ads tag rather
        // than failing the test.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("#007 Could not call remote method.")));
    }

    @Test
    public void forwardsEverythingToItsDelegateWhenSet() {
        Recorder recorder = new Recorder();
        ListenerDelegate front = delegateTo(new Recorder());
        // The front delegate's own recorder is never checked; only the inner delegate's recorder
        // must see the calls.
        front.setDelegate(delegateTo(recorder));
        front.onShow();
        front.onResume();
        front.stopRemote();
        // stopRemote runs the inner delegate's stop action, giving halt, before stopped reaches
        // the state callback.
        assertEquals(Arrays.asList("show", "resume", "halt", "stopped"), recorder.events);
    }
}
