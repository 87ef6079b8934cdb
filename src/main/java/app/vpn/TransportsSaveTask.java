package app.vpn;

import java.util.List;
import java.util.concurrent.Callable;

public final class TransportsSaveTask implements Callable {
    public final unified.vpn.sdk.m2_2 service;
    public final List transports;

    public TransportsSaveTask(unified.vpn.sdk.m2_2 service, List transports) {
        this.service = service;
        this.transports = transports;
    }

    @Override
    public final Object call() {
        unified.vpn.sdk.m2_2 bootstrapService = this.service;
        List configs = this.transports;
        // The list is serialized and written under a single key. It replaces whatever transports
        // were stored there before.
        String serialized = bootstrapService.e.toJson(configs);
        unified.vpn.sdk.PrefsStorage.Editor editor = (unified.vpn.sdk.PrefsStorage.Editor) bootstrapService.d.edit();
        editor.putString("sdk:config:extra:transports", serialized);
        // The edit is committed before c() runs, so c() already sees the new value.
        editor.apply();
        bootstrapService.c();
        return null;
    }
}
