/*
 * Gson type token describing a List of TransportConfig, for deserializing JSON arrays of them.
 */
package app.vpn;

import java.util.List;


public class ServerListRequest extends com.google.gson.reflect.TypeToken<List<TransportConfig>> {
    public ServerListRequest(unified.vpn.sdk.SdkContext sdkContext) {
    }
}
