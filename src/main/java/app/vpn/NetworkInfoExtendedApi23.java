/*
 * Extends the NetworkInfo wrapper with the Network, the active network's info and the network's
 * capabilities, and narrows equality between two such objects. Two instances match when the base
 * comparison passes, their Networks are equal or both null, and their capabilities are both null
 * or agree on each capability in checkedCapabilities. The active network info appears only in
 * toString.
 */
package app.vpn;

import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfoExtendedApi23 extends NetworkInfoExtended {

    public final Network network;
    public final android.net.NetworkInfo activeNetworkInfo;
    public final NetworkCapabilities capabilities;

    /**
     * Filled once per process: captive portal and validated are added on Android M and above, and
     * internet on every version, so older devices compare one capability.
     */
    public static final List<Integer> checkedCapabilities = new ArrayList<>();
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkedCapabilities.add(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
            checkedCapabilities.add(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        checkedCapabilities.add(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public NetworkInfoExtendedApi23(android.net.NetworkInfo info, Network network, android.net.NetworkInfo activeNetworkInfo,
                             NetworkCapabilities capabilities) {
        super(info);
        this.network = network;
        this.activeNetworkInfo = activeNetworkInfo;
        this.capabilities = capabilities;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NetworkInfoExtendedApi23) {
            NetworkInfoExtendedApi23 that = (NetworkInfoExtendedApi23) o;
            // The base check runs first, comparing the two wrapped NetworkInfo objects by extra
            // info, states and type.
            boolean result = super.equals(o);

            // Networks null on both sides count as equal; null on one side only counts as unequal.
            if (result) {
                result = !((network == null && that.network != null)
                        || (network != null && that.network == null)
                        || (network != null && !network.equals(that.network)));
            }

            if (result) {
                NetworkCapabilities capabilities2 = that.capabilities;
                if (capabilities == null && capabilities2 == null) {
                    return true;
                }
                if (capabilities == null || capabilities2 == null) {
                    return false;
                }
                // Capabilities outside this list may differ without breaking equality.
                for (Integer capability : checkedCapabilities) {
                    if (capabilities.hasCapability(capability) != capabilities2.hasCapability(capability)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        // Any other object, such as a plain NetworkInfoExtended, is judged by the base comparison
        // alone, ignoring network and capabilities.
        return super.equals(o);
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds the Network's hash, or 0 when it is absent, to the base hash.
        result += network == null ? 0 : network.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NetworkInfoExtendedApi23{" + "networkInfo=" + networkInfo + ", network=" + network +
                ", activeNetworkInfo=" + activeNetworkInfo + ", capabilities=" + capabilities + '}';
    }
}
