package unified.vpn.sdk;

import java.io.IOException;
import java.util.Map;

import app.vpn.HttpResponseData;
import app.vpn.RequestInfo;
import app.vpn.ResultCallback;
import app.vpn.TesterConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK's HTTP client for its checks (the IP lookup): builds a request URL with
 * query params and sends a request; the callback gets the request's path and the answer (body and code) or the failure. */
public class ConnectionTester {
    public static class Builder {
        public TesterConfig config;
    }

    /** A request's path and its answer. */
    public static class Result {
        public final RequestInfo first;
        public final Object second;

        public Result(RequestInfo first, Object second) {
            this.first = first;
            this.second = second;
        }
    }

    public final OkHttpClient client;

    public ConnectionTester(Builder builder) {
        this.client = builder.config.clientBuilder.build();
    }

    /** The URL, or null when base and path make none. */
    public HttpUrl buildUrl(String base, String path, Map<String, String> params) {
        HttpUrl url = HttpUrl.parse(base + path);
        if (url == null) {
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    public void enqueue(Request request, ResultCallback callback) {
        bolts.TaskCompletionSource<Result> answered = new bolts.TaskCompletionSource<>();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answered.setError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    answered.setResult(new Result(new RequestInfo(request.url().encodedPath()), new HttpResponseData(answer.body().string(), answer.code())));
                }
            }
        });
        // The answer or the failure reaches the callback through the SDK's result step.
        answered.getTask().continueWith(new app.vpn.ResultContinuation2(callback, 0));
    }
}
