/*
 * Checks how the service core's NetworkManager reads the network while a VPN tunnel is the
 * default, and which device id the login sends. The first test builds a connected VPN network in
 * Robolectric's ConnectivityManager shadow, makes it the active one, and calls the registered
 * network callbacks itself, then polls the manager's state. The second test sets the Android id in
 * secure settings before a fresh SDK logs in, and matches the returned user against the hash it
 * computes.
 */
package app.vpn;

import static app.vpn.VpnTestSupport.core;
import static app.vpn.VpnTestSupport.login;
import static app.vpn.VpnTestSupport.newSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The service's network monitoring and the device's identity, started where the SDK starts them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    @Test
    public void whileATunnelIsTheDefaultNetworkTheServiceSeesTheWifiUnderIt() throws Exception {
        // The networkManager of a new SDK's core; its currentState is read after the callbacks
        // run.
        NetworkManager networks = core(newSdk()).networkManager;
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // The tunnel is typed TYPE_VPN, given TRANSPORT_VPN capabilities and set as the active
        // network info, so every view of it says VPN.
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
        // Polls at most 300 times at 10 ms, about 3 s in all, until the state's network type
        // becomes wifi.
        for (int i = 0; i < 300 && networks.currentState.getNetworkInfo().getType() != ConnectivityManager.TYPE_WIFI; i++) {
            Thread.sleep(10);
        }
        assertEquals(ConnectivityManager.TYPE_WIFI, networks.currentState.getNetworkInfo().getType());
        // The state keeps the tunnel's info as its active info, while its own network info is the
        // wifi under it.
        assertTrue(((NetworkInfoExtendedApi23) networks.currentState).activeNetworkInfo == tunnelInfo);
    }

    @Test
    public void theLoginSendsTheHashOfTheFirstDeviceIdentifierSource() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "AB:CD-12");
        Object user = login(newSdk().getAuth());
        // The stand-in backend numbers a subscriber by the device id it was sent: the Android id, normalised and hashed.
        String sent = DeviceIdentifier.sha512Hex("abcd12");
        // SHA-512 gives 64 bytes, which is 128 hex characters.
        assertEquals(128, sent.length());
        // The returned user's text ends in "id=" followed by the absolute hash code of that hex
        // string.
        assertTrue(user.toString().contains("id=" + Math.abs(sent.hashCode()) + "}"));
    }
}
