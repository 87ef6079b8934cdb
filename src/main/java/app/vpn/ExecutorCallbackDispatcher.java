/*
 * Decorates a ServiceRegistry: each registration and event call is posted as a task to
 * callbackExecutor, built from this dispatcher and the arguments, rather than running on the
 * caller's thread. The wrapped registry is kept in delegate.
 */
package app.vpn;

import java.util.concurrent.Executor;

import ads.support.ServiceTask;

public class ExecutorCallbackDispatcher implements ServiceRegistry {
    public final Executor callbackExecutor;
    public final ServiceRegistry delegate;

    public ExecutorCallbackDispatcher(Executor callbackExecutor, ServiceRegistry serviceRegistry) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = serviceRegistry;
    }

    @Override
    public void register(final VpnFactory vpnFactory, final VpnConnectionFactory transportFactory) {
        this.callbackExecutor.execute(new RegisterTask(this, vpnFactory, transportFactory));
    }

    @Override
    public void register(final ReadyListener readyListener) {
        this.callbackExecutor.execute(new DelegateTask(this, readyListener, 3));
    }

    @Override
    public void onEvent(final ServiceEvent event) {
        this.callbackExecutor.execute(new ServiceTask(this, event, 2));
    }
}
