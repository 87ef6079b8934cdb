package app.vpn;

import a4.i_2;
import a4.k_2;
import java.util.Objects;

import unified.vpn.sdk.CredentialsContinuation;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.SettingsStore;

public final class HydraCredentialsLoader implements i_2 {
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

    @Override // a4.i_2
    public final Object a(k_2 task) {
        HydraCredentialsSource credentialsSource = this.source;
        HttpResponseData hydraRequest = this.request;
        boolean z = this.forced;
        DeviceInfo apiSettingsMvpImpl = this.settings;
        SettingsStore hydraSaverMvpImpl = this.sink;
        TaggedLogger logger = HydraCredentialsSource.LOGGER;
        Objects.requireNonNull(credentialsSource);
        // When neither the flag nor force is set, stored settings are loaded and merged with the
        // payload first; otherwise that step starts from an already-finished null task.
        boolean flag = apiSettingsMvpImpl.isFlagSet();
        CredentialsPayload payload = (CredentialsPayload) task.k();
        Objects.requireNonNull((Object) payload, (String) null);
        // Settings are applied next and the saver gets the payload last, each step running only
        // after the one before it.
        return (!flag && !z ? credentialsSource.tunnelSettings.source.load().g(new StoreContinuation(credentialsSource.tunnelSettings, payload, 2), k_2.i, null) : k_2.i(null)).g(new SettingsContinuation(credentialsSource, apiSettingsMvpImpl, 1), k_2.i, null).e(new CredentialsContinuation(hydraSaverMvpImpl, hydraRequest, payload, 0), k_2.i, null);
    }
}
