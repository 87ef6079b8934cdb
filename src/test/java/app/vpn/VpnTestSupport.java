package app.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import auth.LoginMethod;
import bolts.Task;
import unified.vpn.sdk.BackendClient;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.SdkInstance;
import unified.vpn.sdk.StartParams;

/** What the VPN tests share: the SDK and core at the partner-backend stand-in, the anonymous login, starts, stops and waits. */
final class VpnTestSupport {
    private VpnTestSupport() {
    }

    /** Grants the VPN permission: the system's prepare asks nothing. */
    static void grant() {
        // A null prepare result means the system has nothing to ask the user.
        ShadowVpnService.setPrepareResult(null);
    }

    /** A partner-backend client for the stand-in. */
    static BackendClient backend() throws Exception {
        return new BackendClient(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start()));
    }

    /** A new core (stand-in ConnectTask) with its own backend client. */
    static ConnectTask newCore() throws Exception {
        return new ConnectTask(RuntimeEnvironment.getApplication(), backend());
    }

    /** A new SDK for the stand-in. */
    static SdkInstance newSdk() throws Exception {
        return new SdkInstance(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start()));
    }

    /** A new SDK logged in anonymously, the VPN permission granted. */
    static SdkInstance loggedInSdk() throws Exception {
        grant();
        SdkInstance sdk = newSdk();
        login(sdk.getAuth());
        return sdk;
    }

    /** Asks for an anonymous login: the future completes with the user or the error. */
    static CompletableFuture<Object> loginAsync(BackendClient auth) {
        CompletableFuture<Object> user = new CompletableFuture<>();
        auth.login(new LoginMethod("anonymous"), callback(user));
        return user;
    }

    /** The anonymous login, awaited: the user or the error. */
    static Object login(BackendClient auth) throws Exception {
        return await(loginAsync(auth));
    }

    /**
     * Success and error complete the same future, so callers tell them apart by the result's type.
     * A VpnResult means an error.
     */
    static <T> TypedCallback<T> callback(CompletableFuture<Object> future) {
        return new TypedCallback<T>() {
            @Override
            public void onSuccess(T result) {
                future.complete(result);
            }

            @Override
            public void onError(VpnResult error) {
                future.complete(error);
            }
        };
    }

    /** Completes the future with "done" or the error. */
    static CompletionCallback connection(CompletableFuture<Object> future) {
        return new CompletionCallback() {
            @Override
            public void onStatus(VpnResult state) {
                future.complete(state);
            }

            @Override
            public void onDone() {
                future.complete("done");
            }
        };
    }

    /** The app's start of the transport in the virtual location, for the user's reason. */
    static StartParams.Builder params(String transport, String virtualLocation) {
        StartParams.Builder builder = new StartParams.Builder();
        builder.reason = "m_ui";
        builder.transport = transport;
        builder.virtualLocation = virtualLocation;
        return builder;
    }

    /** Starts through the SDK's Vpn: the future completes with "done" or the error. */
    static CompletableFuture<Object> startVpn(SdkInstance sdk, StartParams.Builder params) {
        CompletableFuture<Object> started = new CompletableFuture<>();
        ((ClientVpn) sdk.getVpn()).start(params.build(), connection(started));
        return started;
    }

    /** Starts and waits; a done start preloads the next start's credentials: that request is made before the test goes on. */
    static Object startPreloading(SdkInstance sdk, StartParams.Builder params) throws Exception {
        Object result = await(startVpn(sdk, params));
        // Waiting here keeps the preload request from landing in the middle of the next step's
        // checks.
        for (Task<Object> preload : core(sdk).controller.preloads.values()) {
            preload.waitForCompletion();
        }
        return result;
    }

    /** Stops through the SDK's Vpn for the user's reason: the future completes with "done" or the error. */
    static CompletableFuture<Object> stopVpn(SdkInstance sdk) {
        CompletableFuture<Object> stopped = new CompletableFuture<>();
        ((ClientVpn) sdk.getVpn()).stop("m_ui", connection(stopped));
        return stopped;
    }

    /** The core of the SDK's bound service. */
    static ConnectTask core(SdkInstance sdk) {
        // This expects the bound-service task to have finished already; until then getResult gives
        // no core.
        return sdk.vpn.bridge.controller.getService().getResult().controller;
    }

    /**
     * 500 tries is about 5 seconds of polling.
     */
    static <T> T await(CompletableFuture<T> future) throws Exception {
        return await(future, 500);
    }

    static <T> T await(CompletableFuture<T> future, int tries) throws Exception {
        until(future::isDone, tries);
        // If polling ran out without completion, the 1-second get throws TimeoutException.
        return future.get(1, TimeUnit.SECONDS);
    }

    /** Waits up to tries × 10 ms for done, running the main looper's work between the looks. */
    static void until(BooleanSupplier done, int tries) throws InterruptedException {
        // done is checked before every pass, so zero tries or an already-true condition returns at
        // once. It never throws on timeout.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            // Running the main looper's queued work lets callbacks posted to the main thread
            // complete futures.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
