/*
 * Config value provider that reads a string by running an IndexedCallable with index 3 on the SDK
 * executor. It waits up to two seconds and returns the string, or null when none is available.
 */
package app.vpn;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import callables.IndexedCallable;
import com.google.gson.Gson;
import bolts.Task;
import unified.vpn.sdk.ConfigValueProvider;
import unified.vpn.sdk.PreferencesReader;
import unified.vpn.sdk.SdkContext;

public class ServiceNameProvider extends ConfigValueProvider {
    public ServiceNameProvider(Gson gson, SdkContext sdkContext, PreferencesReader preferencesReader, VpnCallback vpnCallback) {
        super(gson, sdkContext, preferencesReader, vpnCallback);
    }

    @Override
    public String provide() {
        SdkContext sdkContext = this.sdkContext;
        Objects.requireNonNull(sdkContext);
        Task task = Task.call(new IndexedCallable(sdkContext, 3), sdkContext.executor);
        try {
            // If two seconds pass first, the wait returns without a result, and the null result
            // leads to a null return below.
            task.waitForCompletion(2L, TimeUnit.SECONDS);
            String result = (String) task.getResult();
            // Empty strings are turned into null, so callers only have to check one "no value"
            // case.
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            return result;
        } catch (Throwable e) {
            ConfigValueProvider.LOGGER.error(e, "");
        }
        return null;
    }
}
