/*
 * Runnable that passes a stored reason and result to the connect task's connect call. The callback
 * is wrapped in a ReconnectAction along with a flag saying whether reconnection applies.
 */
package app.vpn;

import java.util.Objects;

public final class ConnectRunnable implements Runnable {
    public final unified.vpn.sdk.ConnectTask service;
    public final Runnable callback;
    public final String reason;
    public final VpnResult error;

    public ConnectRunnable(unified.vpn.sdk.ConnectTask service, Runnable callback, String reason, VpnResult error) {
        this.service = service;
        this.callback = callback;
        this.reason = reason;
        this.error = error;
    }

    @Override
    public final void run() {
        unified.vpn.sdk.ConnectTask service1 = this.service;
        Runnable runnable = this.callback;
        String reason = this.reason;
        VpnResult result = this.error;
        unified.vpn.sdk.ReconnectSettings reconnectSettings = service1.reconnectSettings;
        // The task's reconnect settings must be set before run, or this throws
        // NullPointerException.
        Objects.requireNonNull(reconnectSettings, (String) null);
        // Reconnection applies only when the settings are enabled and a callback is present, so a
        // null callback always gives false.
        boolean isReconnecting = reconnectSettings.enabled && runnable != null;
        service1.connect(reason, new ReconnectAction(service1, runnable, isReconnecting), result, isReconnecting);
    }
}
