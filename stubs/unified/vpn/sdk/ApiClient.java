package unified.vpn.sdk;


import java.util.HashMap;
import java.util.Map;

import app.vpn.ClientConfig;
import app.vpn.CallbackHandler;
import app.vpn.CredentialsPayload;
import app.vpn.DateFormats;
import app.vpn.HttpResponseData;
import app.vpn.RequestInfo;
import app.vpn.ResultCallback;
import app.vpn.BaseException;
import bolts.Task;
import bolts.TaskCompletionSource;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the partner-API client: GET with parameters, the envelope's "result" decides. */
public class ApiClient {
    private final BackendClient backend;
    private final DateFormats formats = new DateFormats();
    public final java.util.concurrent.Executor executor = Task.BACKGROUND_EXECUTOR;
    public final String appVersion = "1.0";
    public final String sdkVersion = "1.0";
    public final java.util.concurrent.atomic.AtomicInteger provideCount = new java.util.concurrent.atomic.AtomicInteger();
    /** Counts the /user/provide requests sent. */
    public final ProvideHook provideHook = () -> provideCount.incrementAndGet();

    /** The backend URL rotator the calls go through (the SDK's urlRotator session factory builds it): the
     * client's base URL, then the setting vpn.backend.url2 if set. */
    public final SdkConfig sdkConfig;

    public ApiClient(BackendClient backend) {
        this.backend = backend;
        SdkClientInfo client = new SdkClientInfo(((ClientConfig) backend.config).carrierId);
        client.urls.add(((ClientConfig) backend.config).baseUrl);
        if (System.getProperty("vpn.backend.url2") != null) {
            client.urls.add(System.getProperty("vpn.backend.url2"));
        }
        sdkConfig = new SdkConfig(new app.vpn.ConnectionWorkerFactory(new WallClock(), new com.google.gson.Gson(), new UrlRotatorStorage(backend.prefs),
                new app.vpn.ConnectionTracker(), new SdkContext(backend.prefs)).create(backend.context, client));
    }

    /** A call that fails on the network is made again, up to 3 times, on the rotator's next URL, unless its host is unknown (NetworkErrorHandler). */
    public <T> Task<T> request(String path, Map<String, String> params, Class<T> type) {
        return backend.apiCaller.call(path, () -> {
            String baseUrl = ((app.vpn.UrlRotator) sdkConfig.sessionTracker).getUrl();
            app.vpn.ConnectionCallback outcome = new app.vpn.ConnectionCallback(sdkConfig, baseUrl, new tasks.TaskSource<String>(1));
            HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            try (Response response = backend.httpClient.newCall(new Request.Builder().url(url.build()).build()).execute()) {
                HttpResponseData answer = new HttpResponseData(response.body() == null ? "" : response.body().string(), response.code());
                outcome.onSuccess(new RequestInfo(path), answer);
                return answer;
            } catch (java.io.IOException e) {
                outcome.onError(new BaseException(e));
                throw new NetworkRelatedException(new app.vpn.RequestException(e));
            }
        }, 3, app.vpn.NetworkErrorHandler.INSTANCE).onSuccessTask(task -> {
            // The envelope is judged by the SDK's CallbackHandler; its errors keep the server's status.
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            new CallbackHandler<>(formats, type, new ResultCallback<T>() {
                @Override
                public void onSuccess(RequestInfo info, T result) {
                    source.setResult(result);
                }

                @Override
                public void onError(BaseException error) {
                    source.setError(error);
                }
            }).onSuccess(new RequestInfo(path), task.getResult());
            return source.getTask();
        });
    }

    /** Asks the backend again for credentials for the request. */
    public Task<CredentialsPayload> fetchCredentials(ConnectRequest request) {
        return Task.forResult(backend.accessToken()).continueWithTask(new app.vpn.ProvideUserTask(this, request, 3));
    }
}
