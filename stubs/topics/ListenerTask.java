package topics;

import unified.vpn.sdk.StateDispatcher;
import unified.vpn.sdk.VpnEvent;

/* Stand-in for a task of the closed VPN SDK core: hands the event to the dispatcher's listeners. */
public class ListenerTask implements Runnable {
    public final StateDispatcher dispatcher;
    public final VpnEvent event;
    public final int kind;

    public ListenerTask(StateDispatcher dispatcher, VpnEvent event, int kind) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.deliver(event);
    }
}
