package app.vpn;

import unified.vpn.sdk.ListenerBinder;
import unified.vpn.sdk.RemoteListener;

/**
 * Registers the listener on the callback host held by the binder.
 */
public final class RegisterListenerTask implements Runnable {

    public final ListenerBinder service;
    public final RemoteListener listener;

    public RegisterListenerTask(ListenerBinder service, RemoteListener listener) {
        this.service = service;
        this.listener = listener;
    }

    /**
     * The holder's value must be a CallbackHost.
     */
    @Override
    public final void run() {
        ((CallbackHost) service.holder.value).callbacks.register(listener);
    }

}
