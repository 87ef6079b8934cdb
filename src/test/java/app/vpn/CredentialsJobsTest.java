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

    @Test
    public void aStartIsRecordedAndTheCredentialsItPreloadsAreTheOnesItUses() throws Exception {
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
        PartnerBackend.REQUESTS.clear();
        v1_2.b_2 builder = new v1_2.b_2();
        builder.d = "m_ui";
        builder.i = "hydra";
        builder.e = "de";
        builder.f = "";
        CompletableFuture<Object> started = new CompletableFuture<>();
        f_2 vpn = (f_2) sdk.getVpn();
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
        assertEquals("done", await(started));

        // The preloaded load is the one the start takes over: one /user/provide, nothing left pending.
        assertEquals(Collections.singletonList("/user/provide"), PartnerBackend.REQUESTS);
        unified.vpn.sdk.ConnectTask core = ((RemoteVpnService) vpn.b.controller.a().getResult()).controller;
        assertTrue(core.controller.preloads.isEmpty());
        // The core keeps the start's credentials (the server it connected to is among them), and the start's end released its hold.
        assertTrue(core.credentials.payload.contains(core.server.getAddress()));
        assertFalse(core.lifecycle.held);
        assertEquals("de", vpn.f.gson.fromJson(vpn.f.d.getString("sdk:config:last-start", ""), v1_2.class).o());
        assertEquals("hdplayer", vpn.f.gson.fromJson(vpn.f.d.getString("sdk:config:last-start:client", ""), g_2.class).getCarrierId());
        assertTrue(vpn.f.d.getString("sdk:config:extra:client:hdplayer", "").contains("hdplayer"));
        assertTrue(vpn.f.d.getString("sdk:config:extra:sdk:hdplayer", "").contains("4.1.2"));
    }

    @Test
    public void aDownloadAnsweredWithAnErrorCodeFails() throws Exception {
        StandInServer.route("/test/missing", (method, params) -> new StandInServer.Response(404, "none"));
        Task<?> failed = (Task<?>) new DownloadTask(new FileDownloaderClient(), StandInServer.start() + "/test/missing").then(null);
        failed.waitForCompletion(5, TimeUnit.SECONDS);
        assertTrue(failed.getError() instanceof ResponseFailedException);
    }
}
