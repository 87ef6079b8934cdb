/*
 * Runs one of two deferred callback actions chosen by kind. Kind 0 registers a general callback on
 * the session's event broadcaster. Any other kind hands a VpnResult to a notifier as a ServiceTask
 * on the notifier's callback executor. Target and argument are cast to the types each branch
 * expects.
 */
package app.vpn;

import ads.support.ServiceTask;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                unified.vpn.sdk.VpnTunnelSession session = (unified.vpn.sdk.VpnTunnelSession) this.target;
                ((VpnEventBroadcaster) session.host.delegate).logCallbacks.register((unified.vpn.sdk.GeneralCallback) this.argument);
                return;
            }
            // Every kind other than 0 lands here, so a target of another type throws
            // ClassCastException.
            default: {
                unified.vpn.sdk.VpnNotifier notifier = (unified.vpn.sdk.VpnNotifier) this.target;
                VpnResult error = (VpnResult) this.argument;
                notifier.callbackExecutor.execute(new ServiceTask(notifier, error, 1));
                return;
            }
        }
    }

    public CallbackRunnable(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
