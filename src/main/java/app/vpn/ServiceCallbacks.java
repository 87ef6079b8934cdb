package app.vpn;

import auth.LoginMethod;

/**
 * Asynchronous requests for status, login, auth credentials, config and servers, each delivering
 * its result through a typed callback instead of a return value.
 */
public interface ServiceCallbacks {

    void requestStatus(TypedCallback<Boolean> callback);

    void requestLogin(LoginMethod loginData, TypedCallback<UserInfo> callback);

    void requestAuth(unified.vpn.sdk.ConnectRequest connectRequest, TypedCallback<CredentialsPayload> callback);

    void requestConfig(TypedCallback<CredentialsPayload> callback);

    void requestServers(TypedCallback<HttpResponseData> callback);
}
