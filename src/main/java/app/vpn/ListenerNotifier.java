/*
 * Callable that delivers one VpnResult to each listener in the dispatcher, in iteration order, on
 * whatever thread runs it, and returns null.
 */
package app.vpn;

import java.util.concurrent.Callable;

public final class ListenerNotifier implements Callable {
    public final EventDispatcher dispatcher;

    public final VpnResult event;

    public ListenerNotifier(EventDispatcher dispatcher, VpnResult event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public Object call() {
        EventDispatcher dispatcher = this.dispatcher;
        VpnResult event = this.event;
        // A listener that throws stops delivery to the remaining listeners, and the exception
        // leaves call.
        for (EventListener eventListener : dispatcher.listeners) {
            eventListener.onStatus(event);
        }

        return null;
    }
}
