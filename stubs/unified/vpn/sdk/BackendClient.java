/*
 * Holds the partner-API client's shared pieces: an OkHttp client set up by
 * OkHttpClientConfigurator, the vpn_sdk preferences that keep the login token per carrier, and one
 * single-thread executor for login checks and logins.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.ClientConfig;
import app.vpn.LoginContinuation;
import app.vpn.TypedCallback;
import app.vpn.UserInfo;
import auth.LoginMethod;
import bolts.Task;
import okhttp3.OkHttpClient;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the partner-backend client the app reaches as getAuth(); login runs through LoginContinuation. */
public class BackendClient {
    public static final app.vpn.TaggedLogger LOGGER = new app.vpn.TaggedLogger("PartnerApiClient");
    public final ApiCaller apiCaller = new ApiCaller();
    public final Object config;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final OkHttpClient httpClient;
    public final SharedPreferences prefs;
    public final String deviceId;
    public final Context context;

    public BackendClient(Context context, ClientConfig config) {
        this.config = config;
        this.context = context;
        // The SDK's partner-API client gets the SDK's client settings (HTTP/1.1, timeouts, trust).
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        new app.vpn.OkHttpClientConfigurator(context, null, app.vpn.NoOpListener.instance, null).configure(builder);
        this.httpClient = builder.build();
        this.prefs = context.getSharedPreferences("vpn_sdk", Context.MODE_PRIVATE);
        this.deviceId = base.DeviceIdResolver.resolve(context);
    }

    private String tokenKey() {
        return "hydra_login_token:" + ((ClientConfig) config).carrierId;
    }

    public String accessToken() {
        return prefs.getString(tokenKey(), null);
    }

    public void saveLogin(String type, String token) {
        Task.forResult(null).continueWith(new app.vpn.ProvideUserTask(new LoginTokenStore(new PrefsStorage(prefs), (ClientConfig) config), android.util.Pair.create(type, token), 0));
    }

    public void isLoggedIn(TypedCallback<Boolean> callback) {
        Task.call(() -> accessToken() != null, executor)
                .continueWith(new app.vpn.TaskContinuation(callback, 0), executor);
    }

    public void login(LoginMethod method, TypedCallback<UserInfo> callback) {
        Task.forResult(null).continueWithTask(new LoginContinuation(this, method, new Bundle(), callback), executor);
    }
}
