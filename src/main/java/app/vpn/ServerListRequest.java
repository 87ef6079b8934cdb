package app.vpn;

import java.util.List;

import unified.vpn.sdk.SdkContext;

/**
 * The context argument is not stored.
 */
public class ServerListRequest extends mb.a_2<List<TransportConfig>> {
    public ServerListRequest(SdkContext sdkContext) {
    }
}
