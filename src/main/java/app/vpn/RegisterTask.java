/*
 * Hands both factories to the dispatcher's delegate in one register call when run.
 */
package app.vpn;

/**
 * Registers the factories on the dispatcher's delegate.
 */
public final class RegisterTask implements Runnable {
    public final ExecutorCallbackDispatcher dispatcher;
    public final VpnFactory vpnFactory;
    public final VpnConnectionFactory transportFactory;

    public RegisterTask(ExecutorCallbackDispatcher dispatcher, VpnFactory vpnFactory, VpnConnectionFactory transportFactory) {
        this.dispatcher = dispatcher;
        this.vpnFactory = vpnFactory;
        this.transportFactory = transportFactory;
    }

    @Override
    public void run() {
        dispatcher.delegate.register(vpnFactory, transportFactory);
    }
}
