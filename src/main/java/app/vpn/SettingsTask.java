/*
 * Reads one SDK setting as a Callable, picked by the id given at construction: id 0 parses the
 * transport list from stored or default JSON, id 1 reports whether the captive-portal flag is set,
 * and any other id returns a value computed from the target.
 */
package app.vpn;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SettingsTask implements Callable {
    public final int id;
    public final Object target;

    public SettingsTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            case 0:
                unified.vpn.sdk.SdkContext context = (unified.vpn.sdk.SdkContext) this.target;
                Objects.requireNonNull(context);
                // Gives Gson the type the transports JSON is parsed into.
                Type type = new ServerListRequest(context).getType();
                // A stored "sdk:config:extra:transports" value wins. Otherwise the value meta.get
                // returns for the transports key is parsed.
                String transports = context.storage.getString("sdk:config:extra:transports", context.meta.get("com.anchorfree.sdk.transports"));
                return (List) context.gson.fromJson(transports, type);
            case 1:
                // True only when the stored value is exactly 1; the default 0 or any other number
                // gives false.
                return ((unified.vpn.sdk.SdkContext) this.target).storage.getLong("sdk:config:extra:captive-portal", 0L) == 1;
            default:
                unified.vpn.sdk.t0_2 source = (unified.vpn.sdk.t0_2) this.target;
                return source.k.b(source.c.b());
        }
    }
}
