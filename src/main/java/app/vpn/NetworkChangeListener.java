/*
 * Reacts to network changes for a ReconnectManager, reconnecting with the start arguments and
 * reason captured at construction when a network check passes.
 */
package app.vpn;

/**
 * A reconnect is requested only when connectionState.check(networkState) is true and service.waitingForNetwork is set.
 * Otherwise the change is just logged.
 */
public final class NetworkChangeListener implements NetworkStateListener {

    public final unified.vpn.sdk.ReconnectManager service;
    public final unified.vpn.sdk.StartArguments reportingConfig;
    public final String reason;
    public final unified.vpn.sdk.ReconnectManager.NetworkCheck connectionState;

    @Override
    public final void onNetworkChange(NetworkStateProvider networkState) {
        unified.vpn.sdk.ReconnectManager service = this.service;
        unified.vpn.sdk.ReconnectManager.NetworkCheck connectionState = this.connectionState;
        unified.vpn.sdk.StartArguments reportingConfig = this.reportingConfig;
        String reason = this.reason;
        // Every change is logged first, whether or not it leads to a reconnect.
        service.logger.debug(null, "onNetworkChange: %s reconnectionScheduled: %s", networkState, service.waitingForNetwork);
        // check() runs on every change, even while no reconnect is pending, because it is
        // evaluated before waitingForNetwork.
        if (connectionState.check(networkState) && service.waitingForNetwork) {
            // The same reportingConfig and reason are reused for every reconnect this listener
            // triggers.
            service.reconnect(reportingConfig, reason);
        }
    }

    public NetworkChangeListener(
            final unified.vpn.sdk.ReconnectManager service,
            final unified.vpn.sdk.ReconnectManager.NetworkCheck connectionState,
            final unified.vpn.sdk.StartArguments reportingConfig,
            final String reason) {
        this.service = service;
        this.connectionState = connectionState;
        this.reportingConfig = reportingConfig;
        this.reason = reason;
    }
}
