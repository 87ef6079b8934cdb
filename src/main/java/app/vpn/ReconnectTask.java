/*
 * Continuation that ignores the completed task and returns the VpnConfigController's fetchConfig
 * result for the registry, called with true.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

public final class ReconnectTask implements Continuation {
	public final VpnConfigController manager;
	public final ServiceRegistry registry;

	public ReconnectTask(VpnConfigController manager, ServiceRegistry registry) {
		this.manager = manager;
		this.registry = registry;
	}

	@Override
	public final Object then(Task task) {
		return manager.fetchConfig(registry, true);
	}
}
