package app.vpn;

import java.util.Map;

public final class VpnServiceBootstrap {
    public static final int defaultType;

    static {
        defaultType = 0;
        // Reading the preset map makes sure it is initialised
        Map<String, unified.vpn.sdk.SdkInstance> types = unified.vpn.sdk.SdkInstance.instances;
    }

    /**
     * Registers callback as a continuation on StateQuery's task.
     */
    public static void observeState(TypedCallback<VpnState> callback) {
        unified.vpn.sdk.StateQuery.get().client.getState().continueWith(auth.CallbackContinuations.forCallback(callback), unified.vpn.sdk.StateQuery.CALLBACK_EXECUTOR, null);
    }
}
