package callables;

import java.util.concurrent.Callable;

import unified.vpn.sdk.g_2;
import unified.vpn.sdk.m2_2;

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
        m2_2 sdkContext = (m2_2) target;
        g_2 client = sdkContext.gson.fromJson(sdkContext.d.getString("sdk:config:last-start:client", ""), g_2.class);
        return client == null ? "" : client.getCarrierId();
    }
}
