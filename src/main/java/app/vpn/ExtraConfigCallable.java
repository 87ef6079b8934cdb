/*
 * Runs one of three reads, chosen by kind, against a source whose expected type depends on kind.
 * Kinds 0 and 1 cast the source to SdkContext and read its key-value storage. Any other kind casts
 * it to VpnTunnelSession and returns its connector's pending start. A source of the wrong type for
 * the kind fails the cast when call() runs.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import unified.vpn.sdk.SdkContext;
import unified.vpn.sdk.ServiceRuntime;
import unified.vpn.sdk.VpnTunnelSession;

public final class ExtraConfigCallable implements Callable {

    public final int kind;

    public final Object source;

    public ExtraConfigCallable(
            final Object source,
            final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        // kind 0: test flag, kind 1: stored config patchers, otherwise: always-on start
        switch (kind) {
            case 0:
                // Returns Boolean true only when the stored long is exactly 1. A missing key
                // yields the default 0 and so false.
                return ((SdkContext) source).storage.getLong("sdk:config:extra:test", 0L) == 1L;
            case 1: {
                final unified.vpn.sdk.SdkContext sdkContext = (unified.vpn.sdk.SdkContext) source;
                final ArrayList list = new ArrayList<>();
                // Each key under the patcher prefix is read as JSON and parsed into a ClassSpec.
                // Values Gson returns as null are dropped, so the list can be shorter than the key
                // set.
                for (String key : sdkContext.storage.getKeys("sdk:config:extra:config-patcher")) {
                    final String json = sdkContext.storage.getString(key, "");
                    final ClassSpec config = sdkContext.gson.fromJson(json, ClassSpec.class);
                    if (config != null) {
                        list.add(config);
                    }
                }
                return list;
            }
            default: {
                final ServiceRuntime runtime = ((VpnTunnelSession) source).runtime;
                runtime.logger.debug(null, "Start on VPN always on onCreate");
                return runtime.connector.pendingStart;
            }
        }
    }
}
