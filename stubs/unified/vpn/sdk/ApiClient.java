package unified.vpn.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import app.vpn.ClientConfig;
import app.vpn.CredentialsPayload;
import bolts.Task;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the partner-API client: GET with parameters, the envelope's "result" decides. */
public class ApiClient {
    private final BackendClient backend;
    private final Gson gson = new Gson();

    public ApiClient(BackendClient backend) {
        this.backend = backend;
    }

    public <T> Task<T> request(String path, Map<String, String> params, Class<T> type) {
        return Task.callInBackground(() -> {
            HttpUrl.Builder url = HttpUrl.get(((ClientConfig) backend.config).baseUrl + path).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            try (Response response = backend.httpClient.newCall(new Request.Builder().url(url.build()).build()).execute()) {
                JsonObject envelope = gson.fromJson(response.body() == null ? "" : response.body().string(), JsonObject.class);
                String result = envelope == null || !envelope.has("result") ? "PARSE_EXCEPTION" : envelope.get("result").getAsString();
                if (!"OK".equals(result)) {
                    throw new PartnerApiException(result);
                }
                return gson.fromJson(envelope, type);
            }
        });
    }

    /** Asks the backend again for credentials for the request. */
    public Task<CredentialsPayload> fetchCredentials(ConnectRequest request) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", backend.accessToken());
        params.put("country", request.country);
        params.put("type", request.type);
        return request("/user/provide", params, CredentialsPayload.class);
    }
}
