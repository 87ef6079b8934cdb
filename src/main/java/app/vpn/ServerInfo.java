package app.vpn;

import android.os.Bundle;

/**
 * One server a transport can offer: what the credentials of a start are asked with (the session
 * API, profile, attempt, client id and secret, the request and its params, the API binding).
 */
public class ServerInfo {
    public final VpnSessionApi api;
    public final String profileId;
    public final ConnectionAttemptId attemptId;
    public final String clientId;
    public final String clientSecret;
    public final CredentialsRequest request;
    /**
     * The params Bundle is kept by reference, so later changes made by the caller show through
     * here.
     */
    public final Bundle params;
    public final ApiBinding binding;
    /** The transport's factory config; it goes with the credentials as JSON. */
    public TransportFactoryConfig transportConfig;
    /** The transport the server is reached by. */
    public unified.vpn.sdk.TransportDescriptor transport;
    /** The caid of the connection this one follows, if any. */
    public String parentCaid;
    public String protocol;

    /**
     * Only the eight request fields are set here. transportConfig, transport, parentCaid and
     * protocol stay null until a caller assigns them.
     */
    public ServerInfo(VpnSessionApi api, String profileId, ConnectionAttemptId attemptId, String clientId, String clientSecret,
            CredentialsRequest request, Bundle params, ApiBinding binding) {
        this.api = api;
        this.profileId = profileId;
        this.attemptId = attemptId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.request = request;
        this.params = params;
        this.binding = binding;
    }
}
