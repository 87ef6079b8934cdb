package app.vpn;

/**
 * Registers the factories on the dispatcher's delegate.
 */
public final class RegisterTask implements Runnable {
    public final ExecutorCallbackDispatcher dispatcher;
    public final VpnFactory vpnFactory;
    public final TransportFactory2 transportFactory;

    public RegisterTask(ExecutorCallbackDispatcher dispatcher, VpnFactory vpnFactory, TransportFactory2 transportFactory) {
        this.dispatcher = dispatcher;
        this.vpnFactory = vpnFactory;
        this.transportFactory = transportFactory;
    }

    @Override
    public void run() {
        dispatcher.delegate.register(vpnFactory, transportFactory);
    }
}
