package unified.vpn.sdk;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.BackendUrlProvider;
import app.vpn.ClientConfig;
import app.vpn.HttpResponseData;
import app.vpn.SwitchTask;
import app.vpn.TaggedLogger;
import bolts.Task;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tasks.TaskSource;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the remote-config loader of one carrier: its cache, the backend's HTTP client
 * and URL, and the event bus told of a new config. load() asks /user/remoteConfig with the login's token through the SDK's SwitchTask. */
public class RemoteConfigLoader {
    public static final TaggedLogger LOGGER = new TaggedLogger("RemoteConfigLoader");

    public final RemoteConfigCache cache;
    public final String carrierId;
    /** How long a stored answer is used instead of a new request. */
    public long maxAgeMillis = java.util.concurrent.TimeUnit.HOURS.toMillis(1);
    public final ClientInfo clientInfo = new ClientInfo();
    public final HttpClient httpClient;
    public final Object urlProvider;
    public final EventBus eventBus = new EventBus();
    private final BackendClient backend;
    /** Where /user/remoteConfig is requested, and the executor its answer is stored on. */
    public service.ServiceLink serviceLink;
    public final java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** Requests waiting to learn whether a fresh config may be fetched. */
    public final app.vpn.RequestQueue requestQueue = new app.vpn.RequestQueue();
    /** The login's token store the load reads the access token from. */
    public final app.vpn.PlaceholderToken token;

    public RemoteConfigLoader(RemoteConfigCache cache, String carrierId) {
        this(cache, carrierId, null);
    }

    public RemoteConfigLoader(RemoteConfigCache cache, String carrierId, BackendClient backend) {
        this.cache = cache;
        this.carrierId = carrierId;
        this.backend = backend;
        token = backend == null ? null : new LoginTokenStore(new PrefsStorage(backend.prefs), (ClientConfig) backend.config);
        clientInfo.carrierId = carrierId;
        clientInfo.baseUrl = backend == null ? null : ((ClientConfig) backend.config).baseUrl;
        httpClient = new HttpClient(backend == null ? new OkHttpClient() : backend.httpClient);
        urlProvider = new BackendUrlProvider(backend == null ? null : ((ClientConfig) backend.config).baseUrl);
    }

    /** The stored answer while it is younger than maxAgeMillis; else the gate (VpnStepContinuation) queues the load until the login
     * state says whether the backend may be asked: then the backend's answer, stored with its time (on an error, the stored or an empty one). */
    public Task<Object> load() {
        if (serviceLink == null) {
            serviceLink = new service.ServiceLink(CallbacksFactory.create(backend.context, clientInfo, "4.1.2", backend.deviceId, null, executor));
        }
        return Task.call(new app.vpn.CachedConfigLoader(this, maxAgeMillis), executor).continueWith(new app.vpn.VpnStepContinuation(this, 1), executor)
                .onSuccessTask(gate -> {
                    Task<Object> gated = (Task<Object>) gate.getResult();
                    if (!gated.isCompleted()) {
                        // The queued loads are answered with the login state (ResultContinuation2 then asks the backend).
                        calls.PendingCall<Boolean> status = new calls.PendingCall<>(11);
                        serviceLink.callbacks.requestStatus(status);
                        status.task().continueWith(answer -> {
                            requestQueue.complete(answer.getResult());
                            return null;
                        });
                    }
                    return gated;
                });
    }

    /** Loads the remote config again. */
    public Task<Object> refresh() {
        return load();
    }

    /** GETs a backend path with query parameters. */
    public static class HttpClient {
        private final OkHttpClient client;

        public HttpClient(OkHttpClient client) {
            this.client = client;
        }

        public void get(String url, String path, Map<String, String> params, ResponseCallback<?> callback) {
            HttpUrl.Builder builder = HttpUrl.get(url + path).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
        }
    }

    /** Completes the source with the answer (any status) or the call's error. */
    public static class ResponseCallback<T> implements Callback {
        private final TaskSource<HttpResponseData> source;

        public ResponseCallback(Object urlProvider, String url, TaskSource source, Object extra) {
            this.source = source;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            source.trySetError(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try (Response answer = response) {
                source.trySetResult(new HttpResponseData(answer.body() == null ? "" : answer.body().string(), answer.code()));
            }
        }
    }

    /** Hands posted events to its subscribers. */
    public static class EventBus {
        public final List<Object> posted = new CopyOnWriteArrayList<>();

        public void post(Object event) {
            posted.add(event);
        }
    }
}
