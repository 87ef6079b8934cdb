package app.vpn;

import android.content.Context;

/**
 * Hook that receives a context and the current DeviceInfo and returns the DeviceInfo to use.
 */
public interface ServiceBuilderInterceptor {
    unified.vpn.sdk.DeviceInfo applyBuilder(Context context, unified.vpn.sdk.DeviceInfo currentConfig);
}
