/*
 * Callable that returns one value chosen by kind. Kind 0 returns the state of a tunnel session's
 * controller. Any other kind loads the stored middle-config-patcher entries from an SdkContext as
 * ClassSpec objects. The target must match the kind, or the cast in call throws
 * ClassCastException.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unified.vpn.sdk.VpnTunnelSession;

public final class ConfigCollector implements Callable {

    public final int kind;

    public final Object target;

    public ConfigCollector(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        Object ret;
        switch (kind) {
            case 0:
                ret = ((VpnTunnelSession) target).controller.getState();
                break;
            // Every kind other than 0 lands here, including negative values, so the target must be
            // an SdkContext.
            default:
                ret = getPatchersCompat((unified.vpn.sdk.SdkContext) target);
                break;
        }
        return ret;
    }

    private List<ClassSpec> getPatchersCompat(unified.vpn.sdk.SdkContext sdk) {
        List<ClassSpec> list = new ArrayList<>();
        List<String> keys = sdk.storage
                .getKeys("sdk:config:extra:middle-config-patcher");
        // Each key's stored JSON is parsed with the SDK's Gson, and entries that parse to null are
        // skipped, so the list can be shorter than the key list.
        for (String key : keys) {
            String json = sdk.storage
                    .getString(key, "");
            ClassSpec config = sdk.gson.fromJson(json, ClassSpec.class);
            if (config != null) {
                list.add(config);
            }
        }
        return list;
    }
}
