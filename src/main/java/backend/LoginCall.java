/*
 * Builds a form from the method, the client's device id, the carrier from its ClientConfig and
 * every bundle extra. It posts the form synchronously to the configured base URL and parses the
 * JSON envelope. Only a result of "OK" is accepted; the envelope is then read as UserInfo and its
 * access token is saved on the client under the method's type.
 */
package backend;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.vpn.ClientConfig;
import app.vpn.UserInfo;
import auth.LoginMethod;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.PartnerApiException;

/**
 * Logs in to the partner backend (POST /user/login) with the given method and keeps the access
 * token it answers with for this carrier.
 */
public final class LoginCall implements Callable<UserInfo> {
    public final BackendClient client;
    public final LoginMethod method;
    public final Bundle extras;

    public LoginCall(BackendClient client, LoginMethod method, Bundle extras) {
        this.client = client;
        this.method = method;
        this.extras = extras;
    }

    @Override
    public UserInfo call() throws IOException, PartnerApiException {
        ClientConfig config = (ClientConfig) client.config;
        FormBody.Builder form = new FormBody.Builder()
                .add("auth_method", method.type)
                .add("device_id", client.deviceId)
                .add("device_type", "android")
                .add("carrier_id", config.carrierId);
        // Methods without a token send no access_token field.
        if (method.token != null) {
            form.add("access_token", method.token);
        }
        for (String key : extras.keySet()) {
            // Each extra is sent as its String.valueOf text, so a null value is sent as "null".
            form.add(key, String.valueOf(extras.get(key)));
        }
        Request request = new Request.Builder().url(config.baseUrl + "/user/login").post(form.build()).build();
        // try-with-resources closes the response on every path, including the throw below.
        try (Response response = client.httpClient.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            Gson gson = new Gson();
            JsonObject envelope = gson.fromJson(body, JsonObject.class);
            // An empty body, which Gson parses to null, or an envelope lacking result is reported
            // as PARSE_EXCEPTION and thrown below.
            String result = envelope == null || !envelope.has("result") ? "PARSE_EXCEPTION" : envelope.get("result").getAsString();
            if (!"OK".equals(result)) {
                throw new PartnerApiException(result);
            }
            UserInfo user = gson.fromJson(envelope, UserInfo.class);
            client.saveLogin(method.type, user.getAccessToken());
            return user;
        }
    }
}
