package callables;

import java.util.concurrent.Callable;

import unified.vpn.sdk.SdkClientInfo;
import unified.vpn.sdk.SdkContext;

/**
 * Reads a value the SDK stored (kind 3: the carrier of the client the last start was made for,
 * "" when no start was stored).
 */
public final class IndexedCallable implements Callable<String> {
    public final Object target;
    public final int kind;

    public IndexedCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String call() {
        // target must be the SdkContext.
        SdkContext sdkContext = (SdkContext) target;
        // With no stored start, Gson parses "" to null, so this returns "".
        SdkClientInfo client = sdkContext.gson.fromJson(sdkContext.storage.getString("sdk:config:last-start:client", ""), SdkClientInfo.class);
        return client == null ? "" : client.getCarrierId();
    }
}
