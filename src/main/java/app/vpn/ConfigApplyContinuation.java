package app.vpn;

import bolts.Continuation;
import bolts.Task;

/**
 * Applies a looked-up config to the service against the one applied before (all of it when
 * forced) and keeps it as current; a failed lookup is logged and changes nothing.
 */
public final class ConfigApplyContinuation implements Continuation<SdkConfig, Void> {
    public final VpnConfigController controller;
    public final ServiceRegistry service;
    public final boolean applyForce;

    public ConfigApplyContinuation(VpnConfigController controller, ServiceRegistry service, boolean applyForce) {
        this.controller = controller;
        this.service = service;
        this.applyForce = applyForce;
    }

    @Override
    public Void then(Task<SdkConfig> task) {
        // A failed lookup returns early and leaves currentConfig as it was.
        if (task.isFaulted()) {
            VpnConfigController.LOGGER.error(task.getError(), "Config lookup failed");
            return null;
        }
        SdkConfig next = task.getResult();
        // Passing null as the previous config when forced makes the whole config apply, not just
        // the diff.
        controller.applyConfigDiff(service, next, applyForce ? null : controller.currentConfig);
        // The new config is stored only after it was applied, so the next diff runs against it.
        controller.currentConfig = next;
        return null;
    }
}
