package app.vpn;

import java.util.Map;

public final class VpnServiceBootstrap {
    public static final int defaultType;

    static {
        defaultType = 0;
        // Reading the preset map makes sure it is initialised
        Map<String, unified.vpn.sdk.i2_2> types = unified.vpn.sdk.i2_2.a;
    }

    /**
     * Registers callback as a continuation on o2_2's task.
     */
    public static void observeState(TypedCallback<VpnState> callback) {
        unified.vpn.sdk.o2_2.c().f.getState().continueWith(auth.CallbackContinuations.forCallback(callback), unified.vpn.sdk.o2_2.l, null);
    }
}
