/*
 * A bolts step that takes the stored settings map from the task before it, overlays the
 * credentials answer's country and client address, writes the map back through the settings'
 * source and hands it on. A failed task before it is passed on as the same error, with nothing
 * stored.
 */
package app.vpn;

import java.util.HashMap;
import java.util.Map;

import unified.vpn.sdk.TunnelSettings;

/**
 * Merges the stored tunnel settings with a credentials answer (its country and client address
 * replace the stored ones) and stores the result back.
 */
public final class StoreContinuation implements bolts.Continuation<Map<String, String>, bolts.Task<Map<String, String>>> {
    public final int kind;
    public final TunnelSettings settings;
    public final CredentialsPayload payload;

    public StoreContinuation(TunnelSettings settings, CredentialsPayload payload, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.payload = payload;
    }

    @Override
    public bolts.Task<Map<String, String>> then(bolts.Task<Map<String, String>> task) {
        if (task.isFaulted()) {
            return bolts.Task.forError(task.getError());
        }
        // Copying keeps the earlier task's map unchanged; a null result starts from an empty map.
        Map<String, String> merged = task.getResult() == null ? new HashMap<>() : new HashMap<>(task.getResult());
        if (payload.getCountry() != null) {
            merged.put("country", payload.getCountry());
        }
        if (payload.getClientIp() != null) {
            merged.put("client_ip", payload.getClientIp());
        }
        settings.source.store(merged);
        return bolts.Task.forResult(merged);
    }
}
