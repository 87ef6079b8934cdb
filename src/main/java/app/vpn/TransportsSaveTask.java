/*
 * Serializes the transport list to JSON with the SDK Gson and stores it under the extra-transports
 * key in SDK storage. It then notifies the SDK context that its config changed.
 */
package app.vpn;

import java.util.List;
import java.util.concurrent.Callable;

public final class TransportsSaveTask implements Callable {
    public final unified.vpn.sdk.SdkContext sdkContext;
    public final List transports;

    public TransportsSaveTask(unified.vpn.sdk.SdkContext sdkContext, List transports) {
        this.sdkContext = sdkContext;
        this.transports = transports;
    }

    @Override
    public final Object call() {
        // A null list serializes to the JSON text null rather than failing.
        String serialized = sdkContext.gson.toJson(transports);
        unified.vpn.sdk.PrefsStorage.Editor editor = sdkContext.storage.edit();
        editor.putString("sdk:config:extra:transports", serialized);
        // The edit is committed before onConfigChanged() runs, so it already sees the new value.
        editor.apply();
        sdkContext.onConfigChanged();
        return null;
    }
}
