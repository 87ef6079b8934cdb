package app.vpn;

import java.util.concurrent.Callable;

import strings.FileNameUtils;
import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.KeyValueStore;
import unified.vpn.sdk.PrefsStore;
import unified.vpn.sdk.SdkContext;
import unified.vpn.sdk.SdkInfo;

/**
 * Stores client and SDK info as JSON under keys suffixed with key, then refreshes the SDK so it
 * picks them up.
 */
public final class ExtraInfoSaver implements Callable {
    public final SdkContext sdk;
    public final String key;
    public final ClientInfo clientInfo;
    public final SdkInfo sdkInfo;

    public ExtraInfoSaver(final SdkContext ctx, final String key, final ClientInfo clientInfo, final SdkInfo sdkInfo) {
        this.sdk = ctx;
        this.key = key;
        this.clientInfo = clientInfo;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public final Object call() {
        final KeyValueStore.Editor editor = sdk.prefs.edit();
        final String clientKey = FileNameUtils.join("sdk:config:extra:client:", key);
        final String clientJson = sdk.json.toJson(clientInfo);
        // The cast assumes the prefs editor is always a PrefsStore.EditorImpl; any other editor
        // type throws here.
        final PrefsStore.EditorImpl prefsEditor = (PrefsStore.EditorImpl) editor;
        prefsEditor.putString(clientKey, clientJson);
        prefsEditor.putString("sdk:config:extra:sdk:" + key, sdk.json.toJson(sdkInfo));
        // apply() writes asynchronously, so refresh may run before the values reach disk, though
        // in-memory reads already see them.
        prefsEditor.apply();
        sdk.refresh();
        return null;
    }
}
