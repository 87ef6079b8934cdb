/*
 * A Bolts continuation that, once the preceding task finishes, issues the backend "login" call and
 * routes its outcome to a TypedCallback. The preceding task's result is ignored; only the stored
 * client, credentials, extras and listener are used.
 */
package app.vpn;

import android.os.Bundle;

import auth.CallbackContinuations;
import auth.LoginMethod;
import backend.LoginCall;
import bolts.Continuation;
import bolts.Task;

public final class LoginContinuation implements Continuation {
    public final unified.vpn.sdk.BackendClient vpnClient;
    public final LoginMethod credentials;
    public final Bundle extras;
    public final TypedCallback listener;

    /**
     * @param vpnClient   клиент VPN
     * @param credentials информация для аутентификации
     * @param extras      дополнительные поля
     * @param listener    листенер результата
     */
    public LoginContinuation(
            unified.vpn.sdk.BackendClient vpnClient,
            LoginMethod credentials,
            Bundle extras,
            TypedCallback listener) {
        this.vpnClient = vpnClient;
        this.credentials = credentials;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public Object then(Task task) {
        unified.vpn.sdk.BackendClient vpnClient = this.vpnClient;
        LoginMethod credentials = this.credentials;
        Bundle extras = this.extras;
        TypedCallback listener = this.listener;
        // The call goes through the client's apiCaller, using call options from its config.
        // continueWith then hands the outcome to the listener on the client's executor, with no
        // cancellation token, and that task is what this continuation returns. The cast throws
        // ClassCastException if the config is not a ClientConfig.
        return vpnClient.apiCaller.call("login", new LoginCall(vpnClient, credentials, extras), ((ClientConfig) vpnClient.config).getCallOptions(), PartnerErrorMapper.INSTANCE).continueWith(CallbackContinuations.forCallback(listener), vpnClient.executor, null);
    }

}
