package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import auth.LoginMethod;
import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.i2_2;

/** The service's network monitoring and the device's identity, started where the SDK starts them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    @Test
    public void whileATunnelIsTheDefaultNetworkTheServiceSeesTheWifiUnderIt() throws Exception {
        i2_2 sdk = new i2_2(RuntimeEnvironment.getApplication(), new ClientConfig("hdplayer", PartnerBackend.start()));
        NetworkManager networks = ((RemoteVpnService) sdk.vpn.b.controller.a().getResult()).controller.networkManager;
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        Network tunnel = ShadowNetwork.newInstance(ConnectivityManager.TYPE_VPN);
        NetworkInfo tunnelInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0,
                true, NetworkInfo.State.CONNECTED);
        connectivity.addNetwork(tunnel, tunnelInfo);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        connectivity.setNetworkCapabilities(tunnel, capabilities);
        connectivity.setActiveNetworkInfo(tunnelInfo);
        // The system tells the service's registered callback of the new default network.
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
            callback.onAvailable(tunnel);
        }
        for (int i = 0; i < 300 && networks.currentState.getNetworkInfo().getType() != ConnectivityManager.TYPE_WIFI; i++) {
            Thread.sleep(10);
        }
        assertEquals(ConnectivityManager.TYPE_WIFI, networks.currentState.getNetworkInfo().getType());
        assertTrue(((NetworkInfoExtendedApi23) networks.currentState).activeNetworkInfo == tunnelInfo);
    }

    @Test
    public void theLoginSendsTheHashOfTheFirstDeviceIdentifierSource() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "AB:CD-12");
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
        for (int i = 0; i < 500 && !user.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The stand-in backend numbers a subscriber by the device id it was sent: the Android id, normalised and hashed.
        String sent = DeviceIdentifier.sha512Hex("abcd12");
        assertEquals(128, sent.length());
        assertTrue(user.get(1, TimeUnit.SECONDS).toString().contains("id=" + Math.abs(sent.hashCode()) + "}"));
    }
}
