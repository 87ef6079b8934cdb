package app.vpn;

import java.util.Map;

import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.HydraCredentialsSource;

/**
 * Applies the merged tunnel settings to the source (none when the step before skipped the merge)
 * and hands them on.
 */
public final class SettingsContinuation implements bolts.Continuation {
    public final int kind;
    public final HydraCredentialsSource source;
    public final DeviceInfo device;

    public SettingsContinuation(HydraCredentialsSource source, DeviceInfo device, int kind) {
        this.kind = kind;
        this.source = source;
        this.device = device;
    }

    @Override
    @SuppressWarnings("unchecked")
    public bolts.Task<Map<String, String>> then(bolts.Task task) {
        // A fault is passed on as a new failed task with the same error, so later steps still see
        // it.
        if (task.isFaulted()) {
            return bolts.Task.forError(task.getError());
        }
        Map<String, String> settings = (Map<String, String>) task.getResult();
        // A null map leaves the applied settings as they were, yet null is still handed on.
        if (settings != null) {
            source.tunnelSettings.applied = settings;
        }
        return bolts.Task.forResult(settings);
    }
}
