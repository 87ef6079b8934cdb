/*
 * Wraps an Android NetworkInfo, which may be null, as a NetworkStateProvider and defines equality
 * by network state rather than by object identity. Two providers match when both lack info, or
 * when their infos agree on extra info, detailed state, state and type. Any NetworkStateProvider
 * on the other side is compared this way through its getNetworkInfo.
 */
package app.vpn;

import android.net.NetworkInfo;

public class NetworkInfoExtended implements NetworkStateProvider {

    public final NetworkInfo networkInfo;

    public NetworkInfoExtended(NetworkInfo info) {
        this.networkInfo = info;
    }

    @Override
    public boolean isNetworkAvailable() {
        // A null info counts as no network; otherwise the system's connected flag decides.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NetworkStateProvider) {
            NetworkStateProvider that = (NetworkStateProvider) o;

            NetworkInfo lInfo = this.getNetworkInfo();
            NetworkInfo rInfo = that.getNetworkInfo();

            if (lInfo == null && rInfo == null) {
                return true;
            }
            if (lInfo == null || rInfo == null) {
                return false;
            }

            String sl = lInfo.getExtraInfo();
            String sr = rInfo.getExtraInfo();
            boolean result;
            // Example: extra infos "net-a" and "net-a" pass, "net-a" against null fails, and null
            // against null passes.
            if (sl == null && sr == null) {
                result = true;
            } else if (sl != null && sr != null) {
                result = sl.equals(sr);
            } else {
                result = false;
            }

            if (!result) {
                return false;
            }

            // The detailed state is checked before the coarse state, and the network type is
            // checked last.
            NetworkInfo.DetailedState d1 = lInfo.getDetailedState();
            NetworkInfo.DetailedState d2 = rInfo.getDetailedState();
            result = d1 == d2;
            if (!result) {
                return false;
            }

            if (lInfo.getState() != rInfo.getState()) {
                return false;
            }
            int t1 = lInfo.getType();
            int t2 = rInfo.getType();
            result = t1 == t2;
            return result;
        }
        // Here o is not a provider while this is, so Object's identity check returns false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // An absent info hashes to 0.
        return networkInfo != null ? networkInfo.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NetworkInfoExtended{" + "networkInfo=" + networkInfo + '}';
    }
}
