package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection tester a connectivity test is configured with. */
public class ConnectionTester {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /** The URL with the parameters as its query; null when it is not a valid URL. */
    public okhttp3.HttpUrl buildUrl(String url, String path, java.util.Map<String, String> params) {
        okhttp3.HttpUrl base = okhttp3.HttpUrl.parse(url + path);
        if (base == null) {
            return null;
        }
        okhttp3.HttpUrl.Builder builder = base.newBuilder();
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    /** Sends the request; the answer's body and code, or the failure, go to the callback. */
    public void enqueue(okhttp3.Request request, app.vpn.ResultCallback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                callback.onError(new app.vpn.BaseException(e.getMessage()));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
                try (okhttp3.Response answer = response) {
                    callback.onSuccess(new app.vpn.RequestInfo(request.url().encodedPath()),
                            new app.vpn.HttpResponseData(answer.body() == null ? "" : answer.body().string(), answer.code()));
                }
            }
        });
    }
}
