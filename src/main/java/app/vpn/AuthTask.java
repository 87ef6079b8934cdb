/*
 * Two bolts continuations share this class, picked by kind, with target and payload cast to match.
 * Kind 0 takes a task whose result may be stored credentials. With credentials, it verifies them
 * against "/user/verify" and refetches through RemoteResultHandler when needed; without them, it
 * fetches straight away. Any other kind fills a ConnectionInfo.Builder from a saved session
 * snapshot, or uses a default "m_other" reason when there is no snapshot.
 */
package app.vpn;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Objects;

import unified.vpn.sdk.ApiClient;
import unified.vpn.sdk.BundleParser;
import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.ConnectRequest;
import unified.vpn.sdk.ConnectionInfo;
import unified.vpn.sdk.ConnectionInfoLoader;
import unified.vpn.sdk.ConnectionReason;

public final class AuthTask implements bolts.Continuation {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AuthTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (this.kind) {
            case 0: {
                ApiClient api = (ApiClient) this.target;
                ConnectRequest request = (ConnectRequest) this.payload;
                Objects.requireNonNull(api);
                // A null result means nothing is stored, so verification is skipped and the API is
                // asked for fresh credentials.
                if (task.getResult() != null) {
                    CredentialsPayload credentials = (CredentialsPayload) task.getResult();
                    HashMap<String, String> params = new HashMap<>();
                    String username = credentials.getUsername();
                    // Username and password must be non-null; a missing one throws before any
                    // request is sent.
                    Objects.requireNonNull(username);
                    params.put("username", username);
                    String password = credentials.getPassword();
                    Objects.requireNonNull(password);
                    params.put("password", password);
                    // The verify response goes with the credentials to CredentialsContinuation on
                    // the API executor. RemoteResultHandler kind 0 then passes the credentials on,
                    // or refetches on an INVALID or SERVER_UNAVAILABLE status.
                    return api.request("/user/verify", params, HttpResponseData.class).continueWith(new CredentialsContinuation(credentials, 1), api.executor, null).continueWithTask(new RemoteResultHandler(api, request, 0));
                }
                return api.fetchCredentials(request);
            }
            default: {
                ConnectionInfoLoader framework = (ConnectionInfoLoader) this.target;
                ConnectionInfo.Builder store = (ConnectionInfo.Builder) this.payload;
                Objects.requireNonNull(framework);
                BundleParser packer = new BundleParser(framework.serializer);
                SessionSnapshot element = (SessionSnapshot) task.getResult();
                if (element != null) {
                    Bundle bundle = element.extras;
                    String packerKey = "key:transport:factories";
                    // A missing extra parses from an empty string; session config and client info are
                    // then dereferenced, so the snapshot must always carry both.
                    SessionConfig sessionConfig = packer.serializer.fromJson(bundle.getString(packerKey, ""), SessionConfig.class);
                    CredentialsPayload credentials = packer.serializer.fromJson(bundle.getString("params:credentials", ""), CredentialsPayload.class);
                    ClientInfo clientInfo = packer.serializer.fromJson(bundle.getString("extra:client:info", ""), ClientInfo.class);
                    // The reason object and its id both come from the same SessionConfig, and the
                    // carrier id comes from the parsed client info.
                    store.reason = sessionConfig.getReason();
                    store.sessionId = element.sessionId;
                    store.clientInfo = clientInfo;
                    store.carrierId = clientInfo.getCarrierId();
                    store.reasonId = sessionConfig.getReason().getId();
                    store.credentials = credentials;
                } else {
                    // With no snapshot, clientInfo and carrierId are not touched, so the builder
                    // keeps whatever values it already held for them.
                    ConnectionReason.Builder reasonBuilder = new ConnectionReason.Builder();
                    reasonBuilder.reason = "m_other";
                    reasonBuilder.details = "";
                    store.reason = reasonBuilder.build();
                    store.sessionId = "";
                    store.reasonId = "";
                    store.credentials = null;
                }
                return store;
            }
        }
    }
}
