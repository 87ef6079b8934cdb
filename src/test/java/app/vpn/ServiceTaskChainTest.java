/*
 * Runs the client-side service task steps by hand on bolts tasks. A continuation on a task whose
 * result is the RemoteVpnService marks the service ready. RegisterListenerTask then adds one
 * callback to the stub host's listener list, and a TaskRunner built with the same stub and
 * listener removes it again, so the count returns to zero.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import ads.support.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;
import unified.vpn.sdk.RemoteClientListener;
import unified.vpn.sdk.RemoteVpnService;

/** The client-side service task chain's steps on bolts tasks. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTaskChainTest {

    @Test
    public void boundServiceIsToldReadyAnswersAreMappedAndListenersRegistered() throws Exception {
        RemoteVpnService service = new RemoteVpnService(RuntimeEnvironment.getApplication(), backend());
        // ReadyResultTask runs as the continuation of a task already completed with the service as
        // its result.
        Task<Object> ready = Task.<Object>forResult(service).continueWith(ReadyResultTask.INSTANCE);
        ready.waitForCompletion();
        assertTrue(service.ready);

        Binder binder = new Binder();
        RemoteClientListener listener = () -> binder;
        // The listener answers with a fresh Binder, which becomes the registered callback.
        new RegisterListenerTask(service.stub, listener).run();
        assertEquals(1, service.stub.host.listeners.callbacks.getRegisteredCallbackCount());
        // Given the same stub and listener, this runner unregisters the callback that
        // RegisterListenerTask added.
        new TaskRunner(service.stub, listener, 1).run();
        assertEquals(0, service.stub.host.listeners.callbacks.getRegisteredCallbackCount());
    }
}
