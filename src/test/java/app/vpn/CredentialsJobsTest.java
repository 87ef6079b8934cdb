package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.ResponseFailedException;
import auth.LoginMethod;
import bolts.Task;
import server.StandInServer;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.f_2;
import unified.vpn.sdk.g_2;
import unified.vpn.sdk.i2_2;
import unified.vpn.sdk.v1_2;

/** The credentials jobs, started from the SDK's entry (stand-in core). */
@RunWith(RobolectricTestRunner.class)
public class CredentialsJobsTest {

    private static <T> T await(CompletableFuture<T> future) throws Exception {
        for (int i = 0; i < 500 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    /** An SDK logged in anonymously at the partner backend stand-in. */
    private static i2_2 loggedIn() throws Exception {
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        i2_2 sdk = new i2_2(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start()));
        CompletableFuture<Object> user = new CompletableFuture<>();
        sdk.getAuth().login(new LoginMethod("anonymous"), new ResultCallback3<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                user.complete(result);
            }

            @Override
            public void onError(VpnResult error) {
                user.complete(error);
            }
        });
        await(user);
        return sdk;
    }

    /** Starts hydra in "de" through the app's Vpn; gives "done" or the error. */
    private static Object start(f_2 vpn) throws Exception {
        v1_2.b_2 builder = new v1_2.b_2();
        builder.d = "m_ui";
        builder.i = "hydra";
        builder.e = "de";
        builder.f = "";
        CompletableFuture<Object> started = new CompletableFuture<>();
        vpn.a(builder.a(), new ConnectionCallback2() {
            @Override
            public void onStatus(VpnResult state) {
                started.complete(state);
            }

            @Override
            public void onDone() {
                started.complete("done");
            }
        });
        Object result = await(started);
        for (Task<Object> preload : ((RemoteVpnService) vpn.b.controller.a().getResult()).controller.controller.preloads.values()) {
            preload.waitForCompletion();
        }
        return result;
    }

    @Test
    public void aBackendUrlThatCannotBeReachedIsLeftForTheNextOneOfTheRotator() throws Exception {
        System.setProperty("vpn.backend.url2", PartnerBackend.start());
        try {
            unified.vpn.sdk.ApiClient api = new unified.vpn.sdk.ApiClient(new unified.vpn.sdk.BackendClient(RuntimeEnvironment.getApplication(),
                    new ClientConfig("hdplayer", "http://localhost:9")));
            PartnerBackend.REQUESTS.clear();
            Task<HttpResponseData> first = api.request("/user/verify", Collections.singletonMap("username", "u"), HttpResponseData.class);
            first.waitForCompletion();
            assertTrue(first.isFaulted());
            api.request("/user/verify", Collections.singletonMap("username", "u"), HttpResponseData.class).waitForCompletion();
            // The answering URL keeps the calls that follow.
            api.request("/user/verify", Collections.singletonMap("username", "u"), HttpResponseData.class).waitForCompletion();
            assertEquals(java.util.Arrays.asList("/user/verify", "/user/verify"), PartnerBackend.REQUESTS);
        } finally {
            System.clearProperty("vpn.backend.url2");
        }
    }

    @Test
    public void aStartIsRecordedAndPreloadsTheCredentialsOfTheNextStart() throws Exception {
        i2_2 sdk = loggedIn();
        PartnerBackend.REQUESTS.clear();
        f_2 vpn = (f_2) sdk.getVpn();
        assertEquals("done", start(vpn));

        // The start's credentials are provided; then it preloads the next start's (the cached ones, verified), kept until taken over.
        assertEquals(java.util.Arrays.asList("/user/provide", "/user/verify"), PartnerBackend.REQUESTS);
        unified.vpn.sdk.ConnectTask core = ((RemoteVpnService) vpn.b.controller.a().getResult()).controller;
        assertEquals(Collections.singleton("de:hydra"), core.controller.preloads.keySet());
        // The core keeps the start's credentials (the server it connected to is among them), and the start's end released its hold.
        assertTrue(core.credentials.payload.contains(core.server.getAddress()));
        assertFalse(core.lifecycle.held);
        assertEquals("de", vpn.f.gson.fromJson(vpn.f.d.getString("sdk:config:last-start", ""), v1_2.class).o());
        assertEquals("hdplayer", vpn.f.gson.fromJson(vpn.f.d.getString("sdk:config:last-start:client", ""), g_2.class).getCarrierId());
        assertTrue(vpn.f.d.getString("sdk:config:extra:client:hdplayer", "").contains("hdplayer"));
        assertTrue(vpn.f.d.getString("sdk:config:extra:sdk:hdplayer", "").contains("4.1.2"));
    }

    /** A transport's credentials API, built by reflection with the partner-API callbacks. */
    public static class SessionApi implements VpnSessionApi {
        final ServiceCallbacks callbacks;

        public SessionApi(android.content.Context context, android.os.Bundle bundle, ServiceCallbacks callbacks, unified.vpn.sdk.TunnelSettings settings, unified.vpn.sdk.m2_2 sdk) {
            this.callbacks = callbacks;
        }

        public void setSession(unified.vpn.sdk.r2_2 session) {
        }

        public unified.vpn.sdk.r2_2 getSession() {
            return null;
        }

        public android.os.Bundle handleRequest(android.os.Bundle request) {
            return request;
        }

        public unified.vpn.sdk.n_2 requestSync(String method, ConnectionAttemptId id, android.os.Bundle request) {
            return null;
        }

        public void notifyEvent(String eventName, android.os.Bundle extras) {
        }

        public void requestAsync(String event, ConnectionAttemptId id, android.os.Bundle extras, ResultCallback3<unified.vpn.sdk.n_2> callback) {
        }
    }

    @Test
    public void aStartEnsuresItsSavedTransportWithOneCredentialsApiPerTransportAndClient() throws Exception {
        i2_2 sdk = loggedIn();
        new TransportsSaveTask(new unified.vpn.sdk.m2_2(RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0)), java.util.Arrays.asList(
                new TransportConfig("openvpn_tcp", new ClassSpec<>(""), new ClassSpec<>("no.such.Api")),
                new TransportConfig("hydra", new ClassSpec<>("unified.vpn.sdk.HydraTransportFactory"), new ClassSpec<>(SessionApi.class.getName())))).call();
        f_2 vpn = (f_2) sdk.getVpn();
        assertEquals("done", start(vpn));

        unified.vpn.sdk.ConnectTask core = ((RemoteVpnService) vpn.b.controller.a().getResult()).controller;
        assertEquals("hydra", core.apiBinding.connector.getName());
        assertTrue(core.apiBinding.api == core.credentialsLoader.cache.get("hydra:hdplayer"));
        // The API's callbacks reach the partner backend: the login above is seen.
        CompletableFuture<Boolean> loggedIn = new CompletableFuture<>();
        ((SessionApi) core.apiBinding.api).callbacks.requestStatus(new ResultCallback3<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                loggedIn.complete(result);
            }

            @Override
            public void onError(VpnResult error) {
                loggedIn.completeExceptionally(error);
            }
        });
        assertTrue(await(loggedIn));
    }

    @Test
    public void aDownloadAnsweredWithAnErrorCodeFails() throws Exception {
        StandInServer.route("/test/missing", (method, params) -> new StandInServer.Response(404, "none"));
        Task<?> failed = (Task<?>) new DownloadTask(new FileDownloaderClient(), StandInServer.start() + "/test/missing").then(null);
        failed.waitForCompletion(5, TimeUnit.SECONDS);
        assertTrue(failed.getError() instanceof ResponseFailedException);
    }

    @Test
    public void aHydraConnectMergesTheStoredSettingsSavesTheAnswerAndBuildsTheCredentials() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        unified.vpn.sdk.BackendClient backend = new unified.vpn.sdk.BackendClient(app, new ClientConfig("hdplayer", PartnerBackend.start()));
        CompletableFuture<Object> user = new CompletableFuture<>();
        backend.login(new LoginMethod("anonymous"), new ResultCallback3<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                user.complete(result);
            }

            @Override
            public void onError(VpnResult error) {
                user.complete(error);
            }
        });
        await(user);
        unified.vpn.sdk.HydraCredentialsSource hydra = new unified.vpn.sdk.HydraCredentialsSource(app);
        hydra.connector = new unified.vpn.sdk.ApiClient(backend);
        hydra.tunnelSettings.source.values.put("mtu", "1400");
        v1_2.b_2 params = new v1_2.b_2();
        params.i = "hydra";
        unified.vpn.sdk.SettingsStore store = new unified.vpn.sdk.SettingsStore();
        CompletableFuture<Object> answer = new CompletableFuture<>();
        new HydraConnectAction(hydra, new CredentialsRequest(params.a(), new android.os.Bundle()), new HttpResponseData("{}", 200),
                new unified.vpn.sdk.DeviceInfo("d1", "android", "1.0", false, false), store, new ResultCallback3<Object>() {
            @Override
            public void onSuccess(Object result) {
                answer.complete(result);
            }

            @Override
            public void onError(VpnResult error) {
                answer.complete(error);
            }
        }).then(null);

        unified.vpn.sdk.TransportCredentials credentials = (unified.vpn.sdk.TransportCredentials) await(answer);
        assertEquals("hydra", credentials.transport);
        assertTrue(credentials.config.contains(store.payload.getAuthString()));
        assertEquals("1400", hydra.tunnelSettings.applied.get("mtu"));
        assertEquals(store.payload.getCountry(), hydra.tunnelSettings.source.values.get("country"));
    }

    @Test
    public void aServersCredentialsAreTaggedWithItsTransportAndCarrierAndItsErrorsToo() throws Exception {
        unified.vpn.sdk.SwitchableCredentialsSource source = new unified.vpn.sdk.SwitchableCredentialsSource();
        source.sdkContext = new unified.vpn.sdk.m2_2(RuntimeEnvironment.getApplication().getSharedPreferences("sdk", 0));
        source.sources.put("hydra", (server, callback) -> callback.onSuccess(new unified.vpn.sdk.CredentialsResponse("{}", "", "", 0L, null, null)));
        ServerInfo server = new ServerInfo(null, "", null, "", "", null, new android.os.Bundle(), null);
        server.transport = new unified.vpn.sdk.TransportDescriptor();
        server.transport.id = "hydra";
        server.transportConfig = new TransportFactoryConfig(new TransportFactoryConfig.Carrier("hdplayer"));
        server.protocol = "hydra";
        server.parentCaid = "";

        Task<?> loaded = (Task<?>) new CredentialsFetchAction(source, "m_ui", false).then(Task.forResult(server));
        loaded.waitForCompletion(5, TimeUnit.SECONDS);
        unified.vpn.sdk.CredentialsResponse response = (unified.vpn.sdk.CredentialsResponse) loaded.getResult();
        assertEquals("hdplayer", response.trackingData.getString("partner_carrier"));
        assertFalse(response.trackingData.containsKey("parent_caid"));
        assertEquals("\"hydra\"", response.customParams.getString("extra:transportid"));

        server.transport.id = "openvpn_tcp";
        Task<?> failed = (Task<?>) new CredentialsFetchAction(source, "m_ui", false).then(Task.forResult(server));
        failed.waitForCompletion(5, TimeUnit.SECONDS);
        assertEquals("hdplayer", ((unified.vpn.sdk.TrackableException) failed.getError()).carrier);
    }
}
