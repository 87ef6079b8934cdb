package app.vpn;

import java.util.Objects;

public final class BooleanResultTask implements a4.i_2 {
    public final unified.vpn.sdk.t1 service;
    public final boolean enabled;

    @Override
    public final Object a(a4.k_2 task) {
        unified.vpn.sdk.t1 service2 = this.service;
        boolean enabled2 = this.enabled;
        VpnTransport transport = service2.q;
        Objects.requireNonNull(transport, (String) null);
        transport.disconnect();
        return a4.k_2.i(enabled2);
    }

    public BooleanResultTask(unified.vpn.sdk.t1 service2, boolean enabled2) {
        this.service = service2;
        this.enabled = enabled2;
    }
}
