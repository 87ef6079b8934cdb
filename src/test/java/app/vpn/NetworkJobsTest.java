package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import unified.vpn.sdk.PartnerBackend;
import unified.vpn.sdk.RemoteVpnService;
import unified.vpn.sdk.i2_2;

/** The service's network monitoring, started where the SDK starts it. */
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
}
