package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.AssetStorage;
import app.vpn.AuthPayloadSection;
import app.vpn.CompletionCallback;
import app.vpn.ConfigContext;
import app.vpn.ConfigWriter;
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
import auth.CallbackContinuations;
import bolts.CancellationTokenSource;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's state machine. A start runs StartVpnCallable, then ConnectStepTask's
 * pipeline (VPN permission, transport, backend credentials), writes the transport config (ProxyRulesWriter) and connects the transport; a stop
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
    public final StartErrorList startErrorList = new StartErrorList();
    public final Flag m = new Flag();
    public final Flag n = new Flag();
    public final AlwaysOnComponent alwaysOn;
    public final app.vpn.NetworkManager networkManager;
    public final StartArguments.Factory startArguments = new StartArguments.Factory();
    /** The core's transport: the one the start's transport id names among the SDK's transport configs, built by their factories (once each). */
    public app.vpn.SwitchableTransport vpnTransport;
    public final ReconnectManager reconnectManager;
    public final List<app.vpn.ProgressListener> progressListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The last event the transport reported (a TimeRange after a traffic update). */
    public volatile android.os.Parcelable lastEvent;
    public final app.vpn.ServerOrdering ordering = new app.vpn.RecentlyUsedSorter();
    /** What a start's config step uses: the SDK context, the server ordering and the config loaders (the Hydra config from the assets). */
    public final app.vpn.VpnComponents components;
    public final SdkManager sdkManager;
    /** The server the last start connected to. */
    public volatile app.vpn.ServerEntry server;
    public Object pendingStart;
    public Object stopTask;
    public String connectionReason = "";
    private CancellationTokenSource startToken;
    public final Context context;
    private final BackendClient backend;
    private final ApiClient api;
    public final VpnController controller;
    public final app.vpn.CredentialsClient credentialsClient;
    private final OpenVpnCredentialsSource openVpn;
    public final Executor executor = Executors.newSingleThreadExecutor();
    /** The state a start begins from, and the running start's pipeline (ConnectStepTask). */
    public final VpnStateHolder stateProvider = stateHolder;
    public volatile Task startTask;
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
    public final List<app.vpn.CoreEventListener> configListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final ConnectionWatcher watcher;
    private String lastLocation;
    private AppPolicy lastPolicy;
    private Bundle lastExtras;

    public ConnectTask(Context context, BackendClient backend) {
        this.context = context;
        this.backend = backend;
        this.api = new ApiClient(backend);
        this.credentialsClient = new app.vpn.CredentialsClient(context);
        this.openVpn = new OpenVpnCredentialsSource(context, Task.BACKGROUND_EXECUTOR, new app.vpn.OpenVpnConfigFactory(CredentialsPayload::getServers, context, new com.google.gson.Gson()));
        this.controller = new VpnController(new CredentialsManager(new PrefsCredentialsStorage(
                new PrefsStorage(context.getSharedPreferences("vpn_sdk_credentials", Context.MODE_PRIVATE)), ((app.vpn.ClientConfig) backend.config).carrierId), api, executor));
        CredentialsContentProvider.controller = controller;
        this.sdkManager = new SdkManager(context);
        this.eventTracker = new ConnectionEventTracker(context);
        eventTracker.sessionInfo = () -> vpnTransport.getConnectionInfo();
        this.tracker = new SessionTracker(new SessionScheduler(this::connectTimedOut), eventTracker, stateHolder);
        eventTracker.networkProbe.probeUrls.add(((app.vpn.ClientConfig) backend.config).baseUrl);
        // The UCR tracker service uploads the event log to the partner backend's tracking route.
        Bundle trackerMeta = new Bundle();
        trackerMeta.putString("com.anchorfree.sdk.tracker.config", "{\"url\":\"" + ((app.vpn.ClientConfig) backend.config).baseUrl + "/ucr/events\","
                + "\"trackers\":[{\"key\":\"default\",\"transport\":{\"type\":\"unified.vpn.sdk.UcrUploader$Factory\"}}]}");
        profile = new VpnProfile(((app.vpn.ClientConfig) backend.config).carrierId);
        RemoteConfigLoader remoteConfig = new RemoteConfigLoader(new RemoteConfigCache(new CarrierPrefs(new PrefsStorage(
                context.getSharedPreferences("vpn_sdk_config", Context.MODE_PRIVATE))), profile.getId()), profile.getId(), backend);
        configListeners.add(new app.vpn.PlanRefreshListener(updateHandler, profile, new ProfileFetcher(executor, () -> profile, () -> {
            Task<Object> config = remoteConfig.load();
            config.waitForCompletion();
            if (config.isFaulted()) {
                throw config.getError();
            }
            for (app.vpn.CoreEventListener listener : configListeners) {
                listener.onEvent(new app.vpn.ProfileEvent(profile.getId()));
            }
            return new RemoteUpdate();
        })));
        // The core's profile watcher; a connected session that goes idle reloads the remote config (UnifiedCore's connection manager).
        watcher = new ConnectionWatcher(configListeners, profile);
        new UnifiedCore(remoteConfig);
        ucr = new app.vpn.UcrTrackerService(context, new app.vpn.TransportComponents(context, new com.google.gson.Gson(), new SdkContext.Meta(trackerMeta),
                backend.httpClient, executor), eventTracker.tracker.delegate.storage, Task.UI_THREAD_EXECUTOR, executor);
        SdkContext sdkContext = new SdkContext(context.getSharedPreferences("sdk", Context.MODE_PRIVATE));
        components = new app.vpn.VpnComponents(context, null, sdkContext, ordering, java.util.Collections.singletonList(new HydraConfigLoader(new AssetStorage(context))));
        sdkConfig = sdkContext;
        // The logger settings are applied as the SDK's stored config changes them (the level, the handler).
        logConfig = new LogConfig(sdkContext.storage);
        app.vpn.LoggerSettingsListener loggerSettings = new app.vpn.LoggerSettingsListener(logConfig, sdkContext.gson, sdkContext.storage);
        logSettingsWatcher = (prefs, key) -> loggerSettings.onMessage(key);
        sdkContext.prefs.registerOnSharedPreferenceChangeListener(logSettingsWatcher);
        // The transport-ensuring step of each start: the saved transport the start names, with its credentials API (one per transport and client).
        credentialsLoader = new app.vpn.CredentialsLoader(sdkContext, executor, new app.vpn.CredentialsSourceHolder(context, ((CredentialsManager) controller.credentialsSource).storage), new app.vpn.ResponseListener(null));
        // A start whose transport has a credentials API gets its credentials from it (the provider asks the switchable source).
        controller.switchable = new SwitchableCredentialsSource(sdkContext, credentialsLoader, remoteConfig, clientInfo, tunnelSettings);
        clientInfo.carrierId = ((app.vpn.ClientConfig) backend.config).carrierId;
        clientInfo.baseUrl = ((app.vpn.ClientConfig) backend.config).baseUrl;
        errorBuffer = new ErrorBuffer(executor);
        errorBuffer.processors.add(errors -> errors.get(errors.size() - 1));
        broadcasts.listeners.add(new app.vpn.CnlBlockedListener(cnlNotifier, sdkContext));
        // The app's tracking delegate is the class the SDK's stored tracker config names (none when unset).
        app.tracking.TrackerDelegateConfig delegateConfig = (app.tracking.TrackerDelegateConfig) new app.vpn.ConfigCallable(sdkContext, 3).call();
        eventTracker.tracker.setDelegate(context, delegateConfig == null ? null : delegateConfig.delegate);
        startEvents = new app.sync.DelegatingCallback(eventTracker.tracker);
        this.ipDetector = new app.vpn.IpDetector((ConnectionTester) Task.forResult(new app.vpn.TesterConfig(
                app.vpn.HttpClientFactory.newHttpClientBuilder(context, null, false))).continueWith(app.vpn.ResultMapper.BUILD_CONFIG).getResult());
        eventTracker.probeUploader = new app.vpn.ProbeResultsUploader(ipDetector);
        this.connectionTest = new ConnectionTest(new app.vpn.ConnectionConfig(new app.vpn.ConnectionTestConfig(app.vpn.HttpClientFactory.newHttpClientBuilder(context, null, false)),
                () -> Task.forResult(stateHolder.getState()).continueWith(new app.vpn.StateCheckTask(new VpnState[]{VpnState.CONNECTED}, 0)), new app.vpn.ConnectionStore()));
        this.portalChecker = new SDKCaptivePortalChecker(context, new DefaultCaptivePortalChecker(
                System.getProperty("vpn.captive.portal.url", "http://connectivitycheck.gstatic.com/generate_204")));
        // The service's notification: the stored notification config (or its legacy form), the SDK's defaults where it sets none.
        VpnConfig notification = (VpnConfig) new app.vpn.ConfigLoadCall(sdkContext, 0).call();
        reconnectManager = new ReconnectManager(new NotificationConfig(notification.channelId != null ? notification.channelId : "vpn", notification.title != null ? notification.title : "VPN", "",
                notification.iconId != 0 ? notification.iconId : android.R.drawable.ic_dialog_info));
        // The service watches the network from its creation on; the reconnect manager is one client.
        reconnectManager.service = this;
        reconnectManager.networks = new app.vpn.NetworkManager(context, executor);
        new app.vpn.NetworkMonitor(context, reconnectManager.networks);
        alwaysOn = new AlwaysOnComponent(reconnectManager, new NotificationHelper(context), new AFVpnService());
        tunnel = new VpnTunnelSession((android.net.VpnService) alwaysOn.serviceController);
        // The transports get the service's tunnel session (it protects their sockets through the service).
        this.vpnTransport = new app.vpn.SwitchableTransport(new app.vpn.CredentialsSourceHolder(context, ((CredentialsManager) controller.credentialsSource).storage),
                new StartParamsReader(new com.google.gson.Gson()), sdkContext, new app.vpn.SessionHolder(tunnel, null), tunnel, tunnel);
        this.s2cController = new app.vpn.S2cController(vpnTransport);
        // The channel's server (reached through the tunnel) is the settings vpn.s2c.host / vpn.s2c.port, the worker's own address by default.
        s2cController.worker.serverHost = System.getProperty("vpn.s2c.host", s2cController.worker.serverHost);
        s2cController.worker.serverPort = Integer.getInteger("vpn.s2c.port", s2cController.worker.serverPort);
        alwaysOn.stateProvider = stateHolder;
        alwaysOn.reconnector = this;
        // One network manager per service: the reconnect manager (ReconnectManager) judges each change at once
        // (a lost network pauses a connected tunnel, its return restarts it); the network component
        // (AlwaysOnComponent) checks afterwards on the service's executor and restarts only a tunnel still
        // CONNECTED, i.e. one that moved to another network. So one change never restarts twice.
        networkManager = reconnectManager.networks;
        alwaysOn.executor = executor;
        networkManager.clients.add(new app.vpn.NetworkManager.ClientEntry("vpn", new app.ads.CallbackAdapter(alwaysOn, 0)));
        configController = new app.vpn.VpnConfigController(context, new app.vpn.VpnConfigObserver(context), executor);
        configController.registry = new app.vpn.ExecutorCallbackDispatcher(executor, registry);
        configController.fetchConfig(configController.registry, false);
        vpnTransport.addListener(new app.vpn.ExecutorCallbackWrapper(new app.vpn.VpnCallback() {
            final app.vpn.TrafficListenerBroadcaster traffic = new app.vpn.TrafficListenerBroadcaster(progressListeners, this, logger, executor);

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(VpnTransportException e) {
                startErrors.add(e);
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
        // That is the service's transport listener: each start subscribes it (TransportSubscriber), each stop drops it.
        transportListener = vpnTransport.listeners.get(0);
        vpnTransport.removeListener(transportListener);
        // The native transport is told the type of each new network (-1: none).
        networkManager.clients.add(new app.vpn.NetworkManager.ClientEntry("hydra", state -> {
            if (vpnTransport.current instanceof HydraTransport) {
                executor.execute(new app.vpn.NetworkNotifier((HydraTransport) vpnTransport.current, state.getNetworkInfo() == null ? -1 : state.getNetworkInfo().getType()));
            }
        }));
    }

    public final ReconnectState reconnectState = new ReconnectState();
    /** The credentials client of a start. */
    public final Credentials startCredentials = new Credentials();
    /** Ensures the transport a start names (CredentialsLoader); the last start's transport and credentials API are kept in apiBinding (null when none is saved under its name). */
    public final app.vpn.CredentialsLoader credentialsLoader;
    public final ClientInfo clientInfo = new ClientInfo();
    public final TunnelSettings tunnelSettings = new TunnelSettings();
    public volatile app.vpn.ApiBinding apiBinding;
    /** Starts the last start again with other extras. */
    public final Connector connector = new Connector();

    public class Credentials {
        /** The state goes to CONNECTING_CREDENTIALS; the credentials provider answers from the prefs cache (checked by /user/verify) or /user/provide, reload asks for fresh ones. */
        public Task<Object> load(Context context, String virtualLocation, String reason, app.vpn.ConnectionAttemptId attempt, AppPolicy policy, Bundle extras, boolean reload, bolts.CancellationToken token) {
            if (token != null && token.isCancellationRequested()) {
                return Task.cancelled(); // a start stopped meanwhile (the watchdog) asks for no credentials
            }
            changeState(VpnState.CONNECTING_CREDENTIALS, false);
            return Task.callInBackground(new app.vpn.CredentialsLoadTask((app.vpn.CredentialsSource) controller.credentialsSource, extras, virtualLocation,
                    attempt, context, !reload, null, reason), token);
        }
    }

    public class Connector {
        public Task<Void> connect(Bundle extras, bolts.CancellationToken token) {
            bolts.TaskCompletionSource<Void> started = new bolts.TaskCompletionSource<>();
            token.register(new app.vpn.DeferredInvoker(started, 0));
            start(lastLocation, connectionReason, false, lastPolicy, extras, new CompletionCallback() {
                @Override
                public void onStatus(app.vpn.VpnResult error) {
                    started.trySetError(error);
                }

                @Override
                public void onDone() {
                    started.trySetResult(null);
                }
            });
            return started.getTask();
        }
    }
    /** The SDK's stored config; each start reads its reconnect switch ("sdk:config:extra:reconnect", on unless 0) into reconnectSettings. */
    public final SdkContext sdkConfig;
    /** The core's logger settings; the watcher (held here: the preferences keep it weakly) hands each changed key to LoggerSettingsListener. */
    public final LogConfig logConfig;
    private final android.content.SharedPreferences.OnSharedPreferenceChangeListener logSettingsWatcher;
    /** Told of each start's extras: it tracks them as the "start_vpn" event. */
    public final vpn.BundleEventListener startEvents;
    /** Where the connection_start report of each start goes. */
    public final ConnectionEventTracker eventTracker;
    /** The running session's watchdog, end reporter and traffic. */
    public final SessionTracker tracker;
    public final ReconnectSettings reconnectSettings = new ReconnectSettings();

    /** Starts the last start again for a reconnect; error is what made the reconnect needed, if known. A failed reconnect is tried once more unless it was cancelled (VpnSdk). */
    public void connect(String reason, CompletionCallback callback, app.vpn.VpnResult error, boolean reconnect) {
        logger.debug(null, "reconnect %s after %s", reason, error);
        new VpnSdk(this, executor).start(lastLocation, reason, new VpnSdk.ConnectionInfo(lastPolicy, lastExtras), VpnSdk.UNLESS_CANCELLED, 0, 2)
                .continueWith(started -> {
                    if (started.isFaulted()) {
                        callback.onStatus(app.vpn.VpnResult.cast(started.getError()));
                    } else {
                        callback.onDone();
                    }
                    return null;
                });
    }
    /** The service's registry and the controller that applies the SDK's config to it (again on each change of the config provider). */
    public final ServiceConfigRegistry registry = new ServiceConfigRegistry();
    public app.vpn.VpnConfigController configController;
    /** The VPN step of a start's pipeline: ensures the transport its extras name and keeps that transport's binding in apiBinding. */
    public final VpnStarter vpnStarter = new VpnStarter();

    public class VpnStarter {
        public Task<Void> start(Bundle extras, bolts.CancellationToken token) {
            return credentialsLoader.loadCredentials(extras.getString("extra:transportid"), clientInfo, tunnelSettings).continueWith(bound -> {
                apiBinding = bound.getResult();
                return null;
            });
        }
    }
    /** Checks a failed start for a captive portal; the probe's address is the setting vpn.captive.portal.url. */
    public final SDKCaptivePortalChecker portalChecker;
    /** Finds the IP version of the connected network (ipify) with a check client made from the SDK's HTTP settings. */
    public final app.vpn.IpDetector ipDetector;
    /** Probes the connected tunnel (one of the test config's URLs); the connection starts only while the service is CONNECTED. */
    public final ConnectionTest connectionTest;
    /** Reads a connected session's info back from its snapshot. */
    public final ConnectionInfoLoader infoLoader = new ConnectionInfoLoader();
    /** The errors of the current start (the transport's and the start's own); a failed start reports the one of highest rank. */
    public final List<app.vpn.VpnResult> startErrors = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final Class<?>[] RANKS = {NetworkRelatedException.class, VpnTransportException.class, app.vpn.BaseException.class,
            CredentialsLoadException.class, VpnPermissionNotGrantedExeption.class};

    /** How much an error tells of a failed start: 0 for a plain one (a cancel), then network, transport, backend, credentials, permission. */
    public int rank(app.vpn.VpnResult error) {
        app.vpn.VpnResult cause = app.vpn.VpnResult.unWrap(error);
        for (int i = RANKS.length - 1; i >= 0; i--) {
            if (RANKS[i].isInstance(cause)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** How long a start may stay connecting (setting vpn.connect.timeout.ms, read at each start). */
    private long connectTimeoutMs = 30_000L;

    /** The watchdog's due work: a started session that has not connected (nor failed) is stopped with a timeout. */
    private Object connectTimedOut(Task<Object> started) {
        if (!started.isFaulted() && !started.isCancelled() && !stateHolder.isConnected()) {
            stopWithReason("a_timeout", CompletionCallback.NONE, new ConnectionTimeoutException(connectTimeoutMs / 1000), true);
        }
        return null;
    }

    /** Stops with the given result as the reason. */
    public void stopWithReason(String reason, CompletionCallback callback, app.vpn.VpnResult result, boolean fromError) {
        logger.debug(null, "stop %s: %s", reason, result.getMessage());
        stop(reason, callback, result);
    }

    public void setStartToken(CancellationTokenSource token) {
        startToken = token;
    }

    public void setPendingStart(Object pending) {
        pendingStart = pending;
    }

    public void changeState(VpnState state, boolean fromStop) {
        stateHolder.state = state;
        if (state == VpnState.CONNECTED) {
            reconnectState.completed = true;
        }
        events.notifyState(state);
        app.vpn.StateListeners.notifyState(state);
        for (app.vpn.CoreEventListener listener : configListeners) {
            listener.onEvent(new StateChangeEvent(state, profile));
        }
    }

    /** The start the binder stub hands over; callback gets done or the error. */
    public void start(String virtualLocation, String reason, boolean reconnect, AppPolicy policy, Bundle extras, CompletionCallback callback) {
        connectionReason = reason;
        lastLocation = virtualLocation;
        lastPolicy = policy;
        lastExtras = extras;
        startErrors.clear();
        lifecycle.held = true;
        connectTimeoutMs = Long.getLong("vpn.connect.timeout.ms", 30_000L);
        startEvents.onEvent(extras);
        reconnectSettings.enabled = (Boolean) new app.vpn.ConfigValueCallable(sdkConfig, 1).call();
        Task startTask = Task.call(new StartVpnCallable(this, virtualLocation, reason, policy, extras), executor);
        // The watchdog stops this session if it is still connecting when the connect timeout has passed.
        startTask.continueWith(task -> new app.vpn.ScheduledSessionTask(tracker.watchdog, executor, tracker.watchdog.sessionId = stateHolder.session.id, connectTimeoutMs).then(task), executor);
        // The start's pipeline (permission, VPN start, credentials, preload) is built on its token and held in the field startTask.
        startTask.onSuccess(new app.vpn.ConnectStepTask(this, extras, virtualLocation, reason, policy, eventTracker), executor)
                .onSuccessTask(built -> this.startTask)
                .onSuccess(loaded -> new com.google.gson.Gson().fromJson(((CredentialsResult) loaded.getResult()).payload, CredentialsPayload.class))
                .onSuccess(task -> {
                    // A start stopped meanwhile (its token cancelled) does not connect.
                    if (startToken != null && startToken.isCancellationRequested()) {
                        throw new java.util.concurrent.CancellationException();
                    }
                    ConfigWriter writer = new ConfigWriter(components.configSources.get(0).getConfig((CredentialsPayload) task.getResult()));
                    new AuthPayloadSection().apply(writer, null, (CredentialsPayload) task.getResult());
                    List<TransportRules.Rule> rules = (ArrayList<TransportRules.Rule>) extras.getSerializable("extra:rules");
                    ConfigContext configContext = new ConfigContext("proxy", rules);
                    for (app.vpn.ConfigApplier applier : new app.vpn.ConfigApplier[]{new app.vpn.JsonConfigLoader(), new ProxyRulesWriter(context), new app.vpn.RoutesJsonWriter(),
                            new app.vpn.SniConfigWriter(), new app.vpn.SslConfigModule(),
                            new app.vpn.ThreatRulesConfigurer(context, context.getCacheDir(), new FireshieldConfigReader(), new AssetStorage(context))}) {
                        applier.apply(writer, configContext, (CredentialsPayload) task.getResult());
                    }
                    CredentialsPayload payload = (CredentialsPayload) task.getResult();
                    server = components.serverOrdering.sortServers(payload).get(0);
                    CredentialsResult credentials = new CredentialsResult(extras.getString("extra:transportid", "").startsWith("openvpn")
                            ? openVpnConfig(task, virtualLocation, reason, extras) : writer.json.toString(), extras);
                    new app.vpn.TransportSubscriber(this, credentials).call();
                    vpnTransport.addListener(s2cController); // the S2C channel listens to the transport while the start runs: its ready starts the worker
                    // The transport gets the config of the start's transport (the one the VPN step ensured) under its id.
                    if (apiBinding == null) {
                        throw new InvalidTransportException(); // no transport config names the start's transport
                    }
                    Bundle transportExtras = new Bundle(extras);
                    transportExtras.putString("extra:transportid", new com.google.gson.Gson().toJson(apiBinding.connector));
                    ConnectErrors connectErrors = new ConnectErrors(); // a transport that fails while connecting (or cannot be built) fails the start
                    vpnTransport.addListener(connectErrors);
                    vpnTransport.connect(new CredentialsResult(credentials.payload, transportExtras), null);
                    vpnTransport.removeListener(connectErrors);
                    if (!connectErrors.errors.isEmpty()) {
                        throw connectErrors.errors.get(0);
                    }
                    changeState(VpnState.CONNECTED, false);
                    ipDetector.detect();
                    connectionTest.test(new app.vpn.TestState("connected"), 0, startToken != null ? startToken.getToken() : new CancellationTokenSource().getToken());
                    // The connected session's check: the tunnel is probed again once, 30 s after its server info (ConnectionWatchdog); a stop cancels it.
                    connectionWatchdog = new app.vpn.ConnectionWatchdog(tracker.watchdog.scheduler, () -> connectionTest.test(new app.vpn.TestState("connected"), 1,
                            new CancellationTokenSource().getToken()), executor, (java.util.concurrent.Callable<Long>) System::currentTimeMillis);
                    Task.forResult(vpnTransport.getConnectionInfo()).continueWith(new app.vpn.VpnStepContinuation(connectionWatchdog, 2));
                    String transport = extras.getString("extra:transportid");
                    recordStart(reason, virtualLocation, transport);
                    // The connection info is read back from the session's snapshot (ConnectionInfoLoader), then the node ping runs
                    // 2 s after the connect, one at a time.
                    Bundle snapshot = new Bundle();
                    com.google.gson.Gson gson = infoLoader.serializer;
                    snapshot.putString("key:transport:factories", gson.toJson(java.util.Collections.singletonMap("reason", new ConnectionReason(reason, ""))));
                    snapshot.putString("params:credentials", gson.toJson(payload));
                    snapshot.putString("extra:client:info", gson.toJson(java.util.Collections.singletonMap("carrierId", extras.getString("extra:carrier_id"))));
                    infoLoader.sessions = () -> new app.vpn.SessionSnapshot(stateHolder.session.toString(), snapshot);
                    Task.forResult((CredentialsResponse) null).continueWith(new app.vpn.ResultDispatcher(new ConnectionInfo.Builder(), 4))
                            .continueWithTask(new app.vpn.FileDownloadTask(infoLoader, 2))
                            .continueWith(app.vpn.ConnectionInfoMapper.wrapMapper)
                            .onSuccess(built -> {
                                ConnectionInfo info = (ConnectionInfo) built.getResult();
                                info.server = vpnTransport.getConnectionInfo();
                                info.hostIp = "";
                                info.hostName = server.getName();
                                info.sessionToken = transport;
                                info.node = new NodeInfo(transport);
                                return info;
                            })
                            .continueWith(new app.vpn.FileDownloadTask(sdkManager, 1));
                    return null;
                }, executor)
                .continueWith(task -> {
                    // connection_start, then its detailed report: a failed start's comes with a network test (StartFailureContinuation)
                    Exception startError = task.isCancelled() ? new ConnectionCancelledException() : task.getError();
                    // (after the reporter's start delay; no token: a stopped start is reported too, its cancel being the error)
                    Task.forResult(startError).continueWithTask(new app.vpn.ConnectionTaskContinuation(new ServiceStarter(stateHolder), eventTracker, reason, null, extras));
                    if (task.isFaulted()) {
                        tracker.watchdog.stop();
                        changeState(VpnState.IDLE, false);
                        startErrors.add(app.vpn.VpnResult.cast(task.getError()));
                        List<app.vpn.VpnResult> ranked = new ArrayList<>(startErrors);
                        java.util.Collections.sort(ranked, new app.vpn.RankComparator(this));
                        app.vpn.VpnResult error = (app.vpn.VpnResult) new app.vpn.ReportExceptionCall(new app.vpn.CredentialsClient(context), extras, ranked.get(0)).call();
                        events.notifyError(error);
                        Task.call(new app.vpn.ListenerNotifier(app.vpn.EventDispatcher.INSTANCE, error), executor);
                        return Task.forError(error);
                    }
                    return task;
                }, executor)
                .continueWithTask(task -> task.getResult())
                .continueWith(new app.vpn.ConnectContinuation(this, new app.vpn.CaptivePortalListener(portalChecker, callback, extras,
                        new app.vpn.CaptivePortalConfig((Boolean) new app.vpn.SettingsTask(new SdkContext(backend.prefs), 1).call())), 2), executor);
    }

    /** A config update (virtual location, reason, extras): only a CONNECTED session takes it; fresh credentials for it go to the transport (ConnectionTaskContinuation). */
    public void updateProfile(String virtualLocation, String reason, Bundle extras, RemoteResultListener callback) throws Exception {
        if (!stateHolder.isConnected()) {
            throw new WrongStateException("Wrong state to call update");
        }
        Bundle updated = new Bundle(lastExtras); // the running start's extras (its transport) with the update's over them
        updated.putAll(extras);
        Task.callInBackground(new app.vpn.CredentialsLoadTask((app.vpn.CredentialsSource) controller.credentialsSource, updated, virtualLocation, stateHolder.session, context, false, null, reason))
                .onSuccess(new app.vpn.ConnectionTaskContinuation(this, virtualLocation, reason, lastPolicy, updated), executor)
                .continueWith(done -> {
                    if (done.isFaulted()) {
                        callback.onFailure(new app.vpn.ProfileParcel(app.vpn.VpnResult.cast(done.getError())));
                    } else {
                        callback.onComplete();
                    }
                    return null;
                });
    }

    /** The OpenVPN connection settings (with the .ovpn text) for a credentials answer, as the source builds them. */
    private String openVpnConfig(Task<Object> answer, String virtualLocation, String reason, Bundle extras) throws Exception {
        StartParams.Builder params = new StartParams.Builder();
        params.transport = extras.getString("extra:transportid");
        params.virtualLocation = virtualLocation;
        params.reason = reason;
        Task<Object> built = answer.continueWithTask(new app.vpn.DispatchTask(openVpn, new app.vpn.CredentialsRequest(params.build(), extras), 1));
        built.waitForCompletion();
        if (built.isFaulted()) {
            throw built.getError();
        }
        return ((TransportCredentials) built.getResult()).config;
    }

    /** The running start's credentials payload. */
    public final StartInfo info = new StartInfo();
    /** The connected session's delayed check; null before the first connect. */
    public volatile app.vpn.ConnectionWatchdog connectionWatchdog;
    /** Told of the transport's events while a start runs: subscribed by TransportSubscriber, dropped at stop. */
    public app.vpn.VpnCallback transportListener;
    /** The server-to-client channel of the transport and the service's listener on it (on the executor). */
    public final app.vpn.S2cController s2cController;
    /** The service's tunnel session: its VpnService holds the tunnel and protects sockets from it. */
    public final VpnTunnelSession tunnel;
    public final app.vpn.S2cListener s2cListener = new app.vpn.ExecutorLogWrapper(message -> logger.debug(null, "S2C message: %s", message), executor);

    /** The errors a transport reports while it connects. */
    private static class ConnectErrors implements app.vpn.VpnCallback {
        final List<VpnTransportException> errors = new ArrayList<>();

        @Override
        public void onError(VpnTransportException e) {
            errors.add(e);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onEvent(android.os.Parcelable event) {
        }

        @Override
        public void onTraffic(long bytesReceived, long bytesSent) {
        }
    }

    public static class StartInfo {
        public volatile String payload;
    }

    /** Reconnects after a network change: the stop moves to PAUSED, then the previous-stop step starts the last start again with the result's message as its reason. */
    public void restart(app.vpn.VpnResult reason, CompletionCallback callback) {
        CompletionCallback result = callback == null ? CompletionCallback.NONE : callback;
        dropSession();
        logger.debug(null, "restart %s", reason.getMessage());
        Task.call(() -> {
            changeState(VpnState.DISCONNECTING, true);
            vpnTransport.disconnect();
            if (startToken != null) {
                startToken.cancel();
            }
            return Boolean.TRUE;
        }, executor)
                .continueWith(new StopSequenceTask(this, true), executor)
                // The SDK's config is applied again in full before the reconnect.
                .onSuccessTask(new app.vpn.ReconnectTask(configController, configController.registry), executor)
                .continueWithTask(new app.vpn.PreviousStopContinuation(this, false, reason.getMessage(), result, reason), executor);
    }

    /** A stop or restart drops the session's listeners from the transport and the S2C channel (its worker stops) and cancels the session's check. */
    private void dropSession() {
        vpnTransport.removeListener(transportListener);
        s2cController.listeners.remove(s2cListener);
        vpnTransport.removeListener(s2cController);
        s2cController.onError(new VpnTransportException(null)); // the transport goes down: the S2C worker stops
        if (connectionWatchdog != null) {
            connectionWatchdog.cancel();
        }
    }

    /** The state as the stop steps read it. */
    public final VpnStateHolder stateSource = stateHolder;
    /** A start that waits for a stop. */
    public Object pendingRequest;
    /** The reconnect manager's hold on the running connection. */
    public final ConnectionGuard connectionGuard = new ConnectionGuard();
    /** The service's hold while a start runs. */
    public final ServiceLifecycle lifecycle = new ServiceLifecycle();
    /** Takes the session state with each transport error. */
    public final VpnStateController stateController = new VpnStateController(executor);
    /** The credentials of the running start. */
    public volatile CredentialsResult credentials;

    /** A failed start: its error goes to the callback. */
    public void reportError(app.vpn.VpnResult error, CompletionCallback callback) {
        callback.onStatus(error);
    }

    /** Starts the last start again (after a pause) with the given reason; the task ends with that start. */
    public Task<Object> startVpn(String reason, CompletionCallback callback, Exception error, boolean fromError) {
        bolts.TaskCompletionSource<Object> started = new bolts.TaskCompletionSource<>();
        // One more connect attempt, counted on the session.
        new app.vpn.ConnectionCounterTask(session, new app.vpn.VpnConnector(this), new ConnectionRequest(reason), new app.vpn.ConnectionCallbacks() {
            @Override
            public void onStatus(app.vpn.VpnResult state) {
                callback.onStatus(state);
                started.trySetError(state);
            }

            @Override
            public void onDone() {
                callback.onDone();
                started.trySetResult(null);
            }
        }, error == null ? null : app.vpn.VpnResult.cast(error), session.attemptCount + 1).run();
        return started.getTask();
    }

    /** Stops the transport, then the stop sequence reports to the callback. */
    public void stop(String reason, CompletionCallback callback) {
        stop(reason, callback, null);
    }

    /** The stop step reads the state, then reports the session's end with the stop's error and disconnects; the event log is then uploaded. */
    private void stop(String reason, CompletionCallback callback, Exception error) {
        dropSession();
        logger.debug(null, "stop %s", reason);
        app.vpn.ConnectionStartEvent event = startEvent;
        startEvent = null;
        Task.call(() -> {
            if (startToken != null) {
                startToken.cancel();
            }
            return null;
        }, executor)
                .continueWith(new app.vpn.TaskContinuation(this, 2), executor)
                .continueWithTask(new app.vpn.StopVpnTask(this, false, error, Task.forResult(event), true, reason), executor)
                .continueWithTask(stopped -> {
                    // A reported end (and its detailed end) is uploaded with the rest of the event log.
                    if (event != null) {
                        ucr.flushTracker("default", eventTracker.tracker.delegate.storage.load("default"));
                    }
                    return stopped;
                }, eventTracker.executor)
                .continueWith(new StopSequenceTask(this, false), executor)
                // The stopped service leaves the foreground and drops its notification.
                .onSuccess(stopped -> {
                    ((app.vpn.ForegroundController) alwaysOn.serviceController).stopForeground(true);
                    return stopped.getResult();
                }, executor)
                .continueWith(new StopVpnContinuation(this, false, callback), executor);
    }

    private final CompletionCallback errorReporter = new CompletionCallback() {
        @Override
        public void onStatus(app.vpn.VpnResult result) {
            events.notifyError(result);
            Task.forResult(new SessionState(stateHolder.state)).continueWith(new app.vpn.ResultContinuation(stateController, new app.vpn.StateParcelable(result), 2));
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
}
