/*
 * Continuation that runs after the credentials payload has loaded and builds the follow-up task
 * chain: an optional step that stores tunnel settings, then a settings step, then a step that
 * hands the payload and request to the sink. It returns the end of that new chain, so anything
 * that follows waits for all three steps.
 */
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

    public HydraCredentialsLoader(HydraCredentialsSource source, HttpResponseData request, boolean forced, DeviceInfo settings, SettingsStore sink) {
        this.source = source;
        this.request = request;
        this.forced = forced;
        this.settings = settings;
        this.sink = sink;
    }

    @Override // bolts.Continuation
    public final Object then(Task task) {
        HydraCredentialsSource credentialsSource = this.source;
        HttpResponseData hydraRequest = this.request;
        boolean forced = this.forced;
        DeviceInfo settings = this.settings;
        SettingsStore sink = this.sink;
        Objects.requireNonNull(credentialsSource);
        // Stored settings are loaded and combined with the payload only when the device info does
        // not skip them and the load is not forced. Otherwise the chain starts from an already
        // finished task with a null result.
        boolean flag = settings.skipsStoredSettings();
        CredentialsPayload payload = (CredentialsPayload) task.getResult();
        // A null payload makes the continuation throw NullPointerException before any chain is
        // built.
        Objects.requireNonNull(payload, (String) null);
        // The steps run in this order: the optional store, then SettingsContinuation with kind 1,
        // then CredentialsContinuation with kind 0, which receives the sink, the request and the
        // payload.
        return (!flag && !forced ? credentialsSource.tunnelSettings.source.load().continueWithTask(new StoreContinuation(credentialsSource.tunnelSettings, payload, 2)) : Task.forResult(null)).continueWithTask(new SettingsContinuation(credentialsSource, settings, 1)).continueWith(new CredentialsContinuation(sink, hydraRequest, payload, 0));
    }
}
