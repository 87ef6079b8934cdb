/*
 * Applies SDK config changes to a service registry, rebuilding only the parts that differ from the
 * previous config. fetchConfig runs a lookup on the executor, then a ConfigApplyContinuation for
 * the target service. applyConfigDiff inflates changed factories and ready listener from their
 * class specs and prepares a changed event. It then delivers the event, registers the factories
 * and registers the ready listener, in that order. The constructor puts a DelegatingCallback
 * wrapping this controller on the config observer.
 */
package app.vpn;

import android.content.Context;

import bolts.Task;

import callables.DispatchCallable;
import reflection.ClassInflator;
import app.sync.DelegatingCallback;
import app.util.AppUtils;

import java.util.concurrent.Executor;

import unified.vpn.sdk.DefaultNetworkProbeFactory;

/**
 * Applies vpn config changes to a configurable service.
 */
public class VpnConfigController implements VpnEventMarker2 {
    public static final TaggedLogger LOGGER = new TaggedLogger("VpnConfigController");

    public final Context context;
    public final Executor executor;

    public SdkConfig currentConfig;

    public ServiceRegistry registry;

    public VpnConfigController(Context context, VpnConfigObserver configObserver, Executor executor) {
        this.context = context;
        this.executor = executor;
        DelegatingCallback callback = new DelegatingCallback(this);
        configObserver.callback = callback;
    }

    /**
     * Runs the config lookup on the executor and continues with the given service.
     */
    public final Task<Void> fetchConfig(ServiceRegistry service, boolean applyForce) {
        // Lookup and apply both run on the same executor. continueWith runs the apply step whether
        // the lookup succeeded, failed or was cancelled.
        return Task.call(new DispatchCallable(this, 3), executor)
                .continueWith(new ConfigApplyContinuation(this, service, applyForce), executor, null);
    }

    public final void applyConfigDiff(ServiceRegistry service, SdkConfig next, SdkConfig previous) {
        VpnFactory vpnFactory = null;
        VpnConnectionFactory transportFactory = null;

        // A null previous config means a first application, so every part is built. Otherwise both
        // factories are rebuilt together when either class spec differs.
        if (previous == null
                || !AppUtils.equal(previous.getVpnFactory(), next.getVpnFactory())
                || !AppUtils.equal(previous.getTransportFactory(), next.getTransportFactory())) {

            ClassInflator reflector = ClassInflator.INSTANCE;
            vpnFactory = reflector.inflate(next.getVpnFactory());
            ClassSpec transportFactoryRef = next.getTransportFactory();
            if (transportFactoryRef != null) {
                transportFactory = (VpnConnectionFactory) reflector.inflate(transportFactoryRef);
            } else {
                // Without a transport factory spec the default probe factory is used, so
                // transportFactory is set whenever this branch runs.
                transportFactory = new DefaultNetworkProbeFactory();
            }
        }

        ReadyListener readyListener = null;
        if (previous == null || !AppUtils.equal(previous.getReadyListener(), next.getReadyListener())) {
            ClassSpec readyListenerRef = next.getReadyListener();
            if (readyListenerRef == null) {
                // A missing ready listener spec falls back to the shared ReadyCallbackNotifier
                // instance instead of leaving none.
                readyListener = ReadyCallbackNotifier.instance;
            } else {
                readyListener = (ReadyListener) ClassInflator.INSTANCE.inflate(readyListenerRef);
            }
        }

        ServiceEvent event = null;
        // The event is prepared before delivery; a new config without one delivers none.
        if (previous == null || !AppUtils.equal(previous.getEvent(), next.getEvent())) {
            event = next.getEvent();
            if (event != null) {
                event.prepare();
            }
        }

        // The event is delivered before the factories and the ready listener are registered.
        if (event != null) {
            service.onEvent(event);
        }

        // Factories stay null unless rebuilt above, so an unchanged config leaves the service's
        // current ones in place.
        if (vpnFactory != null
                && transportFactory != null
        ) {
            service.register(vpnFactory, transportFactory);
        }

        // Null when the ready listener spec is unchanged, so an unchanged config registers no
        // listener.
        if (readyListener != null) {
            service.register(readyListener);
        }
    }

}
