package app.sync;

import topics.ListenerTask;

import unified.vpn.sdk.StateDispatcher;
import unified.vpn.sdk.VpnEvent;

/**
 * The last task posted for a connection result: hands the event to the dispatcher's listeners.
 */
public final class CallbackTask extends ListenerTask {
    /**
     * kind is passed on to ListenerTask.
     */
    public CallbackTask(StateDispatcher dispatcher, VpnEvent event, int kind) {
        super(dispatcher, event, kind);
    }
}
