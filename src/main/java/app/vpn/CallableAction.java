/*
 * Runs one of two actions, chosen by kind, when called. Kind 0 casts owner to a VpnNotifier and
 * argument to a VpnState, passes that state to each registered event listener in order, and
 * returns null. Any other kind reads an integer parameter, named by argument, from the transport
 * that belongs to the session's owner.
 */
package app.vpn;

import java.util.Objects;
import java.util.concurrent.Callable;

import unified.vpn.sdk.VpnTunnelSession;

public final class CallableAction implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public CallableAction(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                unified.vpn.sdk.VpnNotifier notifier = (unified.vpn.sdk.VpnNotifier) this.owner;
                VpnState state = (VpnState) this.argument;
                for (EventListener eventListener : notifier.eventListeners) {
                    eventListener.onUpdate(state);
                }
                return null;
            default:
                VpnTunnelSession session = (VpnTunnelSession) this.owner;
                String name = (String) this.argument;
                VpnTransport vpnTransport = session.owner.vpnTransport;
                // Throws NullPointerException when the session owner has no transport set.
                Objects.requireNonNull(vpnTransport, (String) null);
                return vpnTransport.getIntParam(name);
        }
    }
}
