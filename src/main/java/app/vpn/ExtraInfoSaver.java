/*
 * Saves client and SDK info as JSON in SDK storage under keys ending with the given key, then
 * tells the SDK its config changed.
 */
package app.vpn;

import java.util.concurrent.Callable;

import strings.Joiner;
import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.KeyValueStorage;
import unified.vpn.sdk.PrefsStorage;
import unified.vpn.sdk.SdkContext;
import unified.vpn.sdk.SdkInfo;

public final class ExtraInfoSaver implements Callable {
    public final SdkContext sdk;
    public final String key;
    public final ClientInfo clientInfo;
    public final SdkInfo sdkInfo;

    public ExtraInfoSaver(final SdkContext sdk, final String key, final ClientInfo clientInfo, final SdkInfo sdkInfo) {
        this.sdk = sdk;
        this.key = key;
        this.clientInfo = clientInfo;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public final Object call() {
        final KeyValueStorage.Editor editor = sdk.storage.edit();
        final String clientKey = Joiner.join("sdk:config:extra:client:", key);
        final String clientJson = sdk.gson.toJson(clientInfo);
        // The cast assumes the prefs editor is always a PrefsStorage.Editor; any other editor
        // type throws here.
        final PrefsStorage.Editor prefsEditor = (PrefsStorage.Editor) editor;
        prefsEditor.putString(clientKey, clientJson);
        // The SDK entry key is built by plain concatenation, e.g. key "k" gives
        // "sdk:config:extra:sdk:k".
        prefsEditor.putString("sdk:config:extra:sdk:" + key, sdk.gson.toJson(sdkInfo));
        prefsEditor.apply();
        // The notice comes after apply, so it follows the write; the Callable returns null because
        // its work is only these side effects.
        sdk.onConfigChanged();
        return null;
    }
}
