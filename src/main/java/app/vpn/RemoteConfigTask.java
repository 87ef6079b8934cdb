/*
 * Runs as a Bolts continuation once the remote config has loaded: the loaded value is stored in
 * the caller's extras bundle, the request is tagged when it is a reconnect, and a ServerInfo is
 * built from the captured API, ids, client credentials, request and packed request params. The
 * bundle and the request's tracking params are changed in place, so the caller sees both changes.
 */
package app.vpn;

import android.os.Bundle;

import java.io.Serializable;

import unified.vpn.sdk.SwitchableCredentialsSource;

public final class RemoteConfigTask implements bolts.Continuation {
    public final SwitchableCredentialsSource credentialsSource;
    public final Bundle extras;
    public final CredentialsRequest request;
    public final VpnSessionApi api;
    public final String profileId;
    public final ConnectionAttemptId attemptId;
    public final String clientId;
    public final String clientSecret;
    public final ApiBinding config;

    public RemoteConfigTask(SwitchableCredentialsSource source, Bundle bundle, CredentialsRequest request, VpnSessionApi vpnSessionApi, String profileId, ConnectionAttemptId attemptId, String clientId, String clientSecret, ApiBinding apiBinding) {
        this.credentialsSource = source;
        this.extras = bundle;
        this.request = request;
        this.api = vpnSessionApi;
        this.profileId = profileId;
        this.attemptId = attemptId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.config = apiBinding;
    }

    @Override
    public final Object then(bolts.Task task) {
        SwitchableCredentialsSource source = this.credentialsSource;
        Bundle bundle = this.extras;
        CredentialsRequest request = this.request;
        VpnSessionApi vpnSessionApi = this.api;
        String profileId = this.profileId;
        ConnectionAttemptId attemptId = this.attemptId;
        String clientId = this.clientId;
        String clientSecret = this.clientSecret;
        ApiBinding apiBinding = this.config;
        // The task's result must be Serializable, or this cast throws ClassCastException.
        Serializable serializable = (Serializable) task.getResult();

        bundle.putSerializable("extra:remote:config", serializable);
        // The reason is set before packing below, so the packed tracking params carry it.
        if (request.isReconnect()) {
            request.getTrackingParams().setReason("a_reconnect");
        }
        // pack receives the tracking params, location, policy, transports and extras of the same
        // request.
        ServerInfo serverInfo = new ServerInfo(vpnSessionApi, profileId, attemptId, clientId, clientSecret, request, source.requestParams.pack(request.getTrackingParams(), request.getLocation(), request.getPolicy(), request.transports, request.extras), apiBinding);

        return serverInfo;
    }
}
