package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.AssetStorage;
import app.vpn.AuthPayloadSection;
import app.vpn.ConfigContext;
import app.vpn.ConfigWriter;
import app.vpn.ConnectionCallback2;
import app.vpn.CredentialsPayload;
import app.vpn.CredentialsResult;
import app.vpn.HydraConfigLoader;
import app.vpn.NotificationConfig;
import app.vpn.NotificationHelper;
import app.vpn.ProxyRulesWriter;
import app.vpn.StartVpnCallable;
import app.vpn.StopSequenceTask;
import app.vpn.StopVpnContinuation;
import app.vpn.TaggedLogger;
import app.vpn.TransportRules;
import app.vpn.VpnEventBroadcaster;
import app.vpn.VpnState;
import app.vpn.VpnStateHolder;
import app.vpn.VpnTransport;
import auth.CallbackContinuations;
import bolts.CancellationTokenSource;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's state machine. A start runs StartVpnCallable, asks the backend for
 * credentials, writes the transport config (ProxyRulesWriter) and connects the transport; a stop
 * ends in StopSequenceTask and StopVpnContinuation. States go out through VpnEventBroadcaster. */
public class ConnectTask {
    /** A switch the start sets from its config. */
    public static class Flag {
        public boolean a;
    }

    public final TaggedLogger logger = new TaggedLogger("VpnService");
    public final VpnStateHolder stateHolder = new VpnStateHolder();
    public final VpnEventBroadcaster events = new VpnEventBroadcaster(logger, stateHolder);
    public final ConnectionSession session = new ConnectionSession(stateHolder);
    public final f2_2 c = new f2_2();
    public final Flag m = new Flag();
    public final Flag n = new Flag();
    public final p2_2 o;
    public final app.vpn.NetworkManager networkManager;
    public final r2_2.Factory p = new r2_2.Factory();
    public final VpnTransport q = new HydraTransport();
    public final y0_2 x;
    public final List<app.vpn.ProgressListener> progressListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The last event the transport reported (a TimeRange after a traffic update). */
    public volatile android.os.Parcelable lastEvent;
    public final app.vpn.ServerOrdering ordering = new app.vpn.RecentlyUsedSorter();
    public final SdkManager sdkManager;
    /** The server the last start connected to. */
    public volatile app.vpn.ServerEntry server;
    public Object s;
    public Object stopTask;
    public String connectionReason = "";
    private CancellationTokenSource startToken;
    private final Context context;
    private final BackendClient backend;
    private final ApiClient api;
    public final VpnController controller;
    private final OpenVpnCredentialsSource openVpn;
    private final Executor executor = Executors.newSingleThreadExecutor();
    /** The connected session's start fields, for its connection_end report. */
    public volatile app.vpn.ConnectionStartEvent startEvent;
    /** Transport errors wait here until flushed to errorReporter; a blocked one is also broadcast to the CNL listener. */
    public final ErrorBuffer errorBuffer;
    public final EventBroadcaster broadcasts = new EventBroadcaster();
    public final Notifier cnlNotifier = new Notifier();
    public final app.vpn.UcrTrackerService ucr;
    /** The carrier's profile; a "bpl" config event for it makes the plan be fetched again (remote config) and handed to updateHandler. */
    public final VpnProfile profile;
    public final RemoteUpdateHandler updateHandler = new RemoteUpdateHandler(Task.UI_THREAD_EXECUTOR);
    public final List<app.vpn.ResultCallback2> configListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private String lastLocation;
    private StartCallback lastPolicy;
    private Bundle lastExtras;

    public ConnectTask(Context context, BackendClient backend) {
        this.context = context;
        this.backend = backend;
        this.api = new ApiClient(backend);
        this.openVpn = new OpenVpnCredentialsSource(context, executor, new app.vpn.OpenVpnConfigFactory(CredentialsPayload::getServers, context, new com.google.gson.Gson()));
        this.controller = new VpnController(new CredentialsManager(new PrefsCredentialsStorage(
                new PrefsStorage(context.getSharedPreferences("vpn_sdk_credentials", Context.MODE_PRIVATE)), ((app.vpn.ClientConfig) backend.config).carrierId), api, executor));
        CredentialsContentProvider.controller = controller;
        this.sdkManager = new SdkManager(context);
        this.eventTracker = new ConnectionEventTracker(context);
        // The UCR tracker service uploads the event log to the partner backend's tracking route.
        Bundle trackerMeta = new Bundle();
        trackerMeta.putString("com.anchorfree.sdk.tracker.config", "{\"url\":\"" + ((app.vpn.ClientConfig) backend.config).baseUrl + "/ucr/events\"}");
        profile = new VpnProfile(((app.vpn.ClientConfig) backend.config).carrierId);
        RemoteConfigLoader remoteConfig = new RemoteConfigLoader(new RemoteConfigCache(new CarrierPrefs(new PrefsStorage(
                context.getSharedPreferences("vpn_sdk_config", Context.MODE_PRIVATE))), profile.getId()), profile.getId(), backend);
        configListeners.add(new app.vpn.PlanRefreshListener(updateHandler, profile, new ProfileFetcher(executor, () -> profile, () -> {
            Task<Object> config = remoteConfig.load();
            config.waitForCompletion();
            if (config.isFaulted()) {
                throw config.getError();
            }
            return new RemoteUpdate();
        })));
        ucr = new app.vpn.UcrTrackerService(context, new app.vpn.TransportComponents(context, new com.google.gson.Gson(), new m2_2.Meta(trackerMeta),
                backend.httpClient, executor), eventTracker.tracker.delegate.storage, Task.UI_THREAD_EXECUTOR, executor);
        m2_2 sdkContext = new m2_2(context.getSharedPreferences("sdk", Context.MODE_PRIVATE));
        errorBuffer = new ErrorBuffer(executor);
        errorBuffer.processors.add(errors -> errors.get(errors.size() - 1));
        broadcasts.listeners.add(new app.vpn.CnlBlockedListener(cnlNotifier, sdkContext));
        x = new y0_2(new NotificationConfig("vpn", "VPN", "", android.R.drawable.ic_dialog_info));
        // The service watches the network from its creation on; the reconnect manager is one client.
        x.service = this;
        x.networks = new app.vpn.NetworkManager(context, executor);
        ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .registerDefaultNetworkCallback(new app.vpn.NetworkChangeCallback(x.networks));
        o = new p2_2(x, new NotificationHelper(context), new AFVpnService());
        o.stateProvider = stateHolder;
        o.reconnector = this;
        // One network manager per service: the reconnect manager (y0_2) judges each change at once
        // (a lost network pauses a connected tunnel, its return restarts it); the network component
        // (p2_2) checks afterwards on the service's executor and restarts only a tunnel still
        // CONNECTED, i.e. one that moved to another network. So one change never restarts twice.
        networkManager = x.networks;
        o.b = executor;
        networkManager.clients.add(new app.vpn.NetworkManager.ClientEntry("vpn", new app.ads.CallbackAdapter(o, 0)));
        configController = new app.vpn.VpnConfigController(context, new app.vpn.VpnConfigObserver(context), executor);
        configController.listener = new app.vpn.ExecutorCallbackDispatcher(executor, registry);
        configController.fetchConfig(configController.listener, false);
        q.addListener(new app.vpn.ExecutorCallbackWrapper(new app.vpn.VpnCallback() {
            final app.vpn.TrafficListenerBroadcaster traffic = new app.vpn.TrafficListenerBroadcaster(progressListeners, this, logger, executor);

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(VpnTransportException e) {
                errorBuffer.report(e, errorReporter);
            }

            @Override
            public void onEvent(android.os.Parcelable event) {
                lastEvent = event;
            }

            @Override
            public void onTraffic(long bytesReceived, long bytesSent) {
                events.notifyTraffic(bytesReceived, bytesSent);
                traffic.onProgress(bytesSent, bytesReceived);
            }
        }, executor));
    }

    public final ReconnectState reconnectState = new ReconnectState();
    /** Where the connection_start report of each start goes. */
    public final ConnectionEventTracker eventTracker;
    /** The service's registry and the controller that applies the SDK's config to it (again on each change of the config provider). */
    public final ServiceConfigRegistry registry = new ServiceConfigRegistry();
    public app.vpn.VpnConfigController configController;

    /** Stops with the given result as the reason. */
    public void stopWithReason(String reason, ConnectionCallback2 callback, app.vpn.VpnResult result, boolean fromError) {
        logger.debug(null, "stop %s: %s", reason, result.getMessage());
        stop(reason, callback);
    }

    public void h(CancellationTokenSource token) {
        startToken = token;
    }

    public void i(Object pending) {
        s = pending;
    }

    public void changeState(VpnState state, boolean fromStop) {
        stateHolder.state = state;
        if (state == VpnState.CONNECTED) {
            reconnectState.completed = true;
        }
        events.notifyState(state);
    }

    /** The start the binder stub hands over; callback gets done or the error. */
    public void i(String virtualLocation, String reason, boolean reconnect, StartCallback policy, Bundle extras, ConnectionCallback2 callback) {
        connectionReason = reason;
        lastLocation = virtualLocation;
        lastPolicy = policy;
        lastExtras = extras;
        Task.call(new StartVpnCallable(this, virtualLocation, reason, policy, extras), executor)
                .onSuccessTask(task -> {
                    changeState(VpnState.CONNECTING_CREDENTIALS, false);
                    // Credentials come through the credentials provider: the prefs cache (checked by /user/verify) or /user/provide, then are stored.
                    return (Task) Task.callInBackground(new app.vpn.CredentialsLoadTask((app.vpn.CredentialsSource) controller.credentialsSource, extras, virtualLocation,
                            new app.vpn.ConnectionAttemptId(java.util.UUID.randomUUID().toString(), System.currentTimeMillis()), context, true, null, reason))
                            .onSuccess(loaded -> new com.google.gson.Gson().fromJson(((CredentialsResult) loaded.getResult()).payload, CredentialsPayload.class));
                }, executor)
                .onSuccess(task -> {
                    ConfigWriter writer = new ConfigWriter(new HydraConfigLoader(new AssetStorage(context)).fetchToken((CredentialsPayload) task.getResult()));
                    new AuthPayloadSection().apply(writer, null, (CredentialsPayload) task.getResult());
                    List<TransportRules.Rule> rules = (ArrayList<TransportRules.Rule>) extras.getSerializable("extra:rules");
                    ConfigContext configContext = new ConfigContext("proxy", rules);
                    for (app.vpn.ConfigApplier applier : new app.vpn.ConfigApplier[]{new app.vpn.JsonConfigLoader(), new ProxyRulesWriter(context), new app.vpn.RoutesJsonWriter(),
                            new app.vpn.SniConfigWriter(), new app.vpn.SslConfigModule(),
                            new app.vpn.ThreatRulesConfigurer(context, context.getCacheDir(), new FireshieldConfigReader(), new AssetStorage(context))}) {
                        applier.apply(writer, configContext, (CredentialsPayload) task.getResult());
                    }
                    CredentialsPayload payload = (CredentialsPayload) task.getResult();
                    server = ordering.sortServers(payload).get(0);
                    changeState(VpnState.CONNECTING_VPN, false);
                    q.connect(new CredentialsResult(extras.getString("extra:transportid", "").startsWith("openvpn")
                            ? openVpnConfig(task, virtualLocation, reason, extras) : writer.json.toString(), extras), null);
                    changeState(VpnState.CONNECTED, false);
                    String transport = extras.getString("extra:transportid");
                    recordStart(reason, virtualLocation, transport);
                    Task.call(new app.vpn.TrackingTask(eventTracker, null, new ArrayList<>(), q.getConnectionInfo(), app.vpn.ServerInfo2.empty(),
                            startEvent, stateHolder.session, extras), eventTracker.g);
                    executor.execute(new app.vpn.NodePingTask(sdkManager, q.getConnectionInfo(), payload, "", server.getName(),
                            transport, stateHolder.session.toString(), new NodeInfo(transport)));
                    return null;
                }, executor)
                .continueWith(task -> {
                    if (task.isFaulted()) {
                        changeState(VpnState.IDLE, false);
                        events.notifyError((app.vpn.VpnResult) new app.vpn.ReportExceptionCall(new app.vpn.CredentialsClient(context), extras, (Exception) task.getError()).call());
                    }
                    return task;
                }, executor)
                .continueWithTask(task -> task.getResult())
                .continueWith(CallbackContinuations.forCallback(callback), executor);
    }

    /** The OpenVPN connection settings (with the .ovpn text) for a credentials answer, as the source builds them. */
    private String openVpnConfig(Task<Object> answer, String virtualLocation, String reason, Bundle extras) throws Exception {
        v1_2.b_2 params = new v1_2.b_2();
        params.i = extras.getString("extra:transportid");
        params.e = virtualLocation;
        params.d = reason;
        return ((TransportCredentials) new app.vpn.ConfigBuilderTask(openVpn, answer, new app.vpn.CredentialsRequest(params.a(), extras), 1).call()).config;
    }

    /** Reconnects after a network change: stops, then the last start runs again with the result's message as its reason. */
    public void restart(app.vpn.VpnResult reason, ConnectionCallback2 callback) {
        ConnectionCallback2 result = callback == null ? ConnectionCallback2.NONE : callback;
        stop(reason.getMessage(), new ConnectionCallback2() {
            @Override
            public void onStatus(app.vpn.VpnResult state) {
                result.onStatus(state);
            }

            @Override
            public void onDone() {
                i(lastLocation, reason.getMessage(), true, lastPolicy, lastExtras, result);
            }
        });
    }

    /** Stops the transport, then the stop sequence reports to the callback. */
    public void stop(String reason, ConnectionCallback2 callback) {
        logger.debug(null, "stop %s", reason);
        reportEnd(reason);
        Task.call(() -> {
            changeState(VpnState.DISCONNECTING, true);
            q.disconnect();
            if (startToken != null) {
                startToken.cancel();
            }
            return Boolean.FALSE;
        }, executor)
                .continueWith(new StopSequenceTask(this, false), executor)
                .continueWith(new StopVpnContinuation(this, false, callback), executor);
    }

    private final ConnectionCallback2 errorReporter = new ConnectionCallback2() {
        @Override
        public void onStatus(app.vpn.VpnResult result) {
            events.notifyError(result);
            for (app.vpn.ResultListener listener : broadcasts.listeners) {
                listener.onResult(new app.vpn.StateParcelable(result));
            }
        }

        @Override
        public void onDone() {
        }
    };

    /** Tracks an app event (action, label, extras) through the SDK's tracker client. */
    public void sendEvent(String action, String label, java.util.Map<String, Object> extras, app.vpn.ResultCallback callback) {
        Task.forResult(new app.vpn.TrackerClient(eventTracker.tracker)).continueWith(new app.vpn.ApplyParamsTask(action, label, extras, callback));
    }

    /** Keeps the connected session's start fields for its connection_end report. */
    private void recordStart(String reason, String virtualLocation, String transport) {
        app.vpn.ConnectionStartEvent event = new app.vpn.ConnectionStartEvent();
        event.reason = reason;
        event.carrierId = stateHolder.session.id;
        event.connectStartTime = stateHolder.session.time;
        event.duration = System.currentTimeMillis() - stateHolder.session.time;
        event.protocol = transport;
        event.serverIp = server.getAddress();
        event.appVersion = api.appVersion;
        event.carrier = ((app.vpn.ClientConfig) backend.config).carrierId;
        event.serverCountry = virtualLocation;
        startEvent = event;
    }

    /** Reports the end of a connected session, then its detailed end with the events logged so far, then uploads the log, on the tracker's executor. */
    private void reportEnd(String reason) {
        app.vpn.ConnectionStartEvent event = startEvent;
        startEvent = null;
        if (event != null) {
            Task.call(new app.vpn.ConnectionEndTask(eventTracker, event, stateHolder.trafficStats, null, reason), eventTracker.g)
                    .onSuccess(end -> new app.vpn.ConnectionEndCallable(eventTracker, (app.vpn.ConnectionStatsReport) end.getResult(), null,
                            eventTracker.tracker.delegate.storage.load("default")).call(), eventTracker.g)
                    .onSuccess(detailed -> {
                        ucr.flushTracker("default", eventTracker.tracker.delegate.storage.load("default"));
                        return null;
                    }, eventTracker.g);
        }
    }
}
