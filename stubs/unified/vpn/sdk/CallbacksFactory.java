/*
 * Builds a fresh BackendClient and ApiClient for the carrier and base URL and answers each
 * callback through them; sdkVersion, deviceId and request are not read, and requestConfig asks
 * credentials for an empty ConnectRequest.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

import app.vpn.ClientConfig;
import app.vpn.CredentialsPayload;
import app.vpn.HttpResponseData;
import app.vpn.TypedCallback;
import app.vpn.ServerRequest;
import app.vpn.ServiceCallbacks;
import app.vpn.UserInfo;
import auth.CallbackContinuations;
import auth.LoginMethod;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): builds the partner-API callbacks a transport's credentials source asks the backend through (login state, login, /user/provide, /user/remoteConfig), answered on the given executor. */
public final class CallbacksFactory {
    private CallbacksFactory() {
    }

    public static ServiceCallbacks create(Context context, ClientInfo clientInfo, String sdkVersion, String deviceId, ServerRequest request, Executor executor) {
        BackendClient backend = new BackendClient(context, new ClientConfig(clientInfo.getCarrierId(), clientInfo.baseUrl));
        ApiClient api = new ApiClient(backend);
        return new ServiceCallbacks() {
            @Override
            public void requestStatus(TypedCallback<Boolean> callback) {
                backend.isLoggedIn(callback);
            }

            @Override
            public void requestLogin(LoginMethod loginData, TypedCallback<UserInfo> callback) {
                backend.login(loginData, callback);
            }

            @Override
            public void requestAuth(ConnectRequest connectRequest, TypedCallback<CredentialsPayload> callback) {
                api.fetchCredentials(connectRequest).continueWith(CallbackContinuations.forCallback(callback), executor);
            }

            @Override
            public void requestConfig(TypedCallback<CredentialsPayload> callback) {
                requestAuth(new ConnectRequest(null, null), callback);
            }

            @Override
            public void requestServers(TypedCallback<HttpResponseData> callback) {
                Task.forResult(null).continueWithTask(new app.vpn.ConnectContinuation(new ConnectParams(new RemoteConfigLoader(null, clientInfo.getCarrierId(), backend), executor), callback, 0));
            }
        };
    }
}
