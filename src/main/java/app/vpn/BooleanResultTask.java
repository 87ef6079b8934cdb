/*
 * Whatever the previous task's outcome, this continuation disconnects the ConnectTask's
 * vpnTransport and then yields a completed task carrying the stored boolean.
 */
package app.vpn;

import java.util.Objects;

public final class BooleanResultTask implements bolts.Continuation {
    public final unified.vpn.sdk.ConnectTask service;
    public final boolean enabled;

    @Override
    public final Object then(bolts.Task task) {
        unified.vpn.sdk.ConnectTask service2 = this.service;
        boolean enabled2 = this.enabled;
        VpnTransport transport = service2.vpnTransport;
        // A null transport throws NullPointerException here, before disconnect, so the boolean
        // result is never produced.
        Objects.requireNonNull(transport, (String) null);
        transport.disconnect();
        return bolts.Task.forResult(enabled2);
    }

    public BooleanResultTask(unified.vpn.sdk.ConnectTask service2, boolean enabled2) {
        this.service = service2;
        this.enabled = enabled2;
    }
}
