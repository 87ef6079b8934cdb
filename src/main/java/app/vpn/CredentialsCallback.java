/*
 * Adapts a credentials request to a bolts task. On success it adds transport settings and tracking
 * fields taken from the chosen server to the response, then resolves the task. On error it wraps
 * the failure in a TrackableException carrying the same server details and fails the task.
 */
package app.vpn;

import android.text.TextUtils;

import unified.vpn.sdk.SwitchableCredentialsSource;
import unified.vpn.sdk.TrackableException;

public class CredentialsCallback implements TypedCallback {

    public final SwitchableCredentialsSource source;
    public final ServerInfo server;
    public final bolts.TaskCompletionSource result;

    public CredentialsCallback(
            SwitchableCredentialsSource source,
            ServerInfo server,
            bolts.TaskCompletionSource result
    ){
        this.source = source;
        this.server = server;
        this.result = result;
    }

    @Override
    public void onSuccess(Object arg0) {
        unified.vpn.sdk.CredentialsResponse credentials = (unified.vpn.sdk.CredentialsResponse) arg0;
        // Transport config and transport id are stored as JSON strings so they can travel inside
        // the Bundle.
        credentials.customParams.putString("key:transport:factories", source.gson.toJson(server.transportConfig));
        credentials.customParams.putString("extra:transportid", source.gson.toJson(server.transport.id));
        // parent_caid is added only when non-empty, while server_protocol and partner_carrier are
        // always set.
        if (!TextUtils.isEmpty(server.parentCaid)) {
            credentials.trackingData.putString("parent_caid", server.parentCaid);
        }
        credentials.trackingData.putString("server_protocol", server.protocol);
        credentials.trackingData.putString("partner_carrier", server.transportConfig.getCarrier().getId());
        SwitchableCredentialsSource.LOGGER.debug(null, credentials.description);
        // bolts throws if setResult or setError is called on a source that is already completed,
        // so each source must see only one callback.
        this.result.setResult(credentials);
    }

    @Override
    public void onError(VpnResult vpnError) {
        TrackableException e = this.source.createTrackableException(vpnError,
                this.server.parentCaid, this.server.protocol, this.server.transportConfig.getCarrier().getId());
        SwitchableCredentialsSource.LOGGER.errorWithMessage(vpnError, "");
        this.result.setError(e);
    }
}
