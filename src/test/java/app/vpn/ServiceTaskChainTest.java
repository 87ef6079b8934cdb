package app.vpn;

import static app.vpn.VpnTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import android.os.Binder;

import ads.support.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;
import unified.vpn.sdk.h0_2;
import unified.vpn.sdk.k0_2;
import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.ResultHolder;

/** The client-side service task chain's steps on bolts tasks. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTaskChainTest {

    @Test
    public void boundServiceIsToldReadyAnswersAreMappedAndListenersRegistered() throws Exception {
        RemoteVpnService service = new RemoteVpnService(RuntimeEnvironment.getApplication(), backend());
        Task<Object> ready = Task.<Object>forResult(service).continueWith(ReadyResultTask.INSTANCE);
        ready.waitForCompletion();
        assertTrue(service.ready);

        assertEquals("value", Task.forResult(new ResultHolder<>("value")).continueWith(TaskResultMapper.RESULT_TASK).getResult());
        assertEquals(Boolean.TRUE, Task.forResult(null).continueWith(TaskResultMapper.TRUE_TASK).getResult());
        IOException failure = new IOException("down");
        Task<Object> failed = Task.forError(failure).continueWith(TaskResultMapper.TRUE_TASK);
        assertSame(failure, failed.getError());

        k0_2 remote = new k0_2() {
            @Override public void z1(h0_2 listener) { }
            @Override public VpnState getState() { return VpnState.CONNECTED; }
        };
        assertEquals(VpnState.CONNECTED, Task.forResult(remote).continueWith(TaskResultMapper2.stateMapper).getResult());

        Binder binder = new Binder();
        h0_2 listener = () -> binder;
        new RegisterListenerTask(service.stub, listener).run();
        assertEquals(1, service.stub.D.B.callbacks.getRegisteredCallbackCount());
        new TaskRunner(service.stub, listener, 1).run();
        assertEquals(0, service.stub.D.B.callbacks.getRegisteredCallbackCount());
    }
}
