package app.vpn;

import bolts.Continuation;
import bolts.Task;
import java.util.Objects;

import unified.vpn.sdk.CredentialsContinuation;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.SettingsStore;

public final class HydraCredentialsLoader implements Continuation {
    public final HydraCredentialsSource source;
    public final HttpResponseData request;
    public final boolean forced;
    public final DeviceInfo settings;
    public final SettingsStore sink;

    public HydraCredentialsLoader(HydraCredentialsSource switchableCredentialsSource, HttpResponseData hydraRequest, boolean z, DeviceInfo apiSettingsMvpImpl, SettingsStore hydraSaverMvpImpl) {
        this.source = switchableCredentialsSource;
        this.request = hydraRequest;
        this.forced = z;
        this.settings = apiSettingsMvpImpl;
        this.sink = hydraSaverMvpImpl;
    }

    @Override // bolts.Continuation
    public final Object then(Task task) {
        HydraCredentialsSource credentialsSource = this.source;
        HttpResponseData hydraRequest = this.request;
        boolean z = this.forced;
        DeviceInfo apiSettingsMvpImpl = this.settings;
        SettingsStore hydraSaverMvpImpl = this.sink;
        TaggedLogger logger = HydraCredentialsSource.LOG;
        Objects.requireNonNull(credentialsSource);
        // When neither the flag nor force is set, stored settings are loaded and merged with the
        // payload first; otherwise that step starts from an already-finished null task.
        boolean flag = apiSettingsMvpImpl.isFlagSet();
        CredentialsPayload payload = (CredentialsPayload) task.getResult();
        Objects.requireNonNull((Object) payload, (String) null);
        // Settings are applied next and the saver gets the payload last, each step running only
        // after the one before it.
        return (!flag && !z ? credentialsSource.tunnelSettings.source.load().continueWithTask(new StoreContinuation(credentialsSource.tunnelSettings, payload, 2)) : Task.forResult(null)).continueWithTask(new SettingsContinuation(credentialsSource, apiSettingsMvpImpl, 1)).continueWith(new CredentialsContinuation(hydraSaverMvpImpl, hydraRequest, payload, 0));
    }
}
