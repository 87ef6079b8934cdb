package app.vpn;

import android.content.Context;

/**
 * Creates a ConnectionMarker from an Android context and SDK client info.
 */
public interface VpnSessionFactory {
    ConnectionMarker create(Context context,  unified.vpn.sdk.SdkClientInfo transportConfig);
}
