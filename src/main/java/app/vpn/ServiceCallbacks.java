package app.vpn;

import auth.LoginMethod;

/**
 * Requests that report their results asynchronously through callbacks.
 */
public interface ServiceCallbacks {

    void requestStatus(ResultCallback3<Boolean> callback);

    void requestLogin(LoginMethod loginData, ResultCallback3<UserInfo> callback);

    void requestAuth(unified.vpn.sdk.ConnectRequest connectRequest, ResultCallback3<CredentialsPayload> callback);

    void requestConfig(ResultCallback3<CredentialsPayload> callback);

    void requestServers(ResultCallback3<HttpResponseData> callback);
}
