/*
 * When called, stores a given millisecond timestamp in the SDK storage under a fixed manual-config
 * key, and returns null so callers get no value back.
 */
package app.vpn;

import java.util.concurrent.Callable;

import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.SdkContext;

public final class ConnectedTimestampTask implements Callable {
    public final SdkContext configManager;
    public final long connectedTimestamp;

    public ConnectedTimestampTask(final SdkContext sdkContext, final long timestampMillis) {
        this.configManager = sdkContext;
        this.connectedTimestamp = timestampMillis;
    }

    @Override
    public final Object call() {
        final SdkContext ctx = this.configManager;
        final long millis = this.connectedTimestamp;

        PrefsStorage.Editor editor = (PrefsStorage.Editor) ctx.storage.edit();
        editor.values.put("sdk:config:manual:connected-ts", millis);
        // The value sits only in the editor's pending values map until apply() is called.
        editor.apply();
        return null;
    }
}
