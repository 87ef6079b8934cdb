/*
 * Loads one stored configuration object, chosen by mode, when run as a Callable. Mode 0 parses the
 * tracker config JSON from the transport settings with its Gson, and any other mode parses the
 * last saved start parameters from SDK storage.
 */
package app.vpn;

import java.util.concurrent.Callable;

public final class ConfigLoadTask implements Callable {
    public final int mode;
    public final Object source;

    public ConfigLoadTask(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                TransportComponents transportComponents = (TransportComponents) this.source;
                String trackerJson = transportComponents.settings.get("com.anchorfree.sdk.tracker.config");
                Object trackerConfig = transportComponents.gson.fromJson(trackerJson, TrackerConfig.class);
                return (TrackerConfig) com.google.gson.internal.Primitives.wrap(TrackerConfig.class).cast(trackerConfig);
            default:
                unified.vpn.sdk.SdkContext sdkContext = (unified.vpn.sdk.SdkContext) this.source;
                // A missing key yields an empty string, which Gson parses to null, so the call
                // returns null rather than throwing.
                String lastStart = sdkContext.storage.getString("sdk:config:last-start", "");
                return (unified.vpn.sdk.StartParams) sdkContext.gson.fromJson(lastStart, unified.vpn.sdk.StartParams.class);
        }
    }
}
