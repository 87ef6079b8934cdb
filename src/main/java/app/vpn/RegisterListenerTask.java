package app.vpn;

import unified.vpn.sdk.h0_2;
import unified.vpn.sdk.l0_2;

/**
 * Registers the listener on the callback host held by the binder.
 */
public final class RegisterListenerTask implements Runnable {

    public final l0_2 service;
    public final h0_2 listener;

    public RegisterListenerTask(l0_2 service, h0_2 listener) {
        this.service = service;
        this.listener = listener;
    }

    /**
     * The service side's value must be a ListenerHub.
     */
    @Override
    public final void run() {
        ((ListenerHub) service.D.B).callbacks.register(listener);
    }

}
