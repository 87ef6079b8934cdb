/*
 * Holds the network state read when it is built, the tagged clients to tell of changes, and the
 * executor that change handling runs on. readState picks the API-level representation, and while a
 * VPN is the default network it reads a network underneath instead. notifyNetworkChanged only
 * queues a NetworkTask for this manager on that executor, so the caller's thread never does the
 * work.
 */
package app.vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import ads.support.NetworkTask;

/**
 * Keeps the last network state read and tells its clients when a connectivity event changes it.
 */
public class NetworkManager {
    public static final TaggedLogger LOGGER = new TaggedLogger("NetworkManager");

    public final Context context;
    public final Executor executor;
    /**
     * Copy-on-write lets the clients be iterated while others register, without a
     * ConcurrentModificationException.
     */
    public final List<ClientEntry> clients = new CopyOnWriteArrayList<>();
    public NetworkStateProvider currentState;

    public NetworkManager(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        // Read at once, so a state exists before any change event arrives.
        this.currentState = readState(context);
    }

    /**
     * From API 23 on, the state also holds the default network and its capabilities; while a VPN
     * is the default network, the state is that of a network under it, Wi-Fi first.
     */
    public static NetworkStateProvider readState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 23 there is no getActiveNetwork or capabilities, so only the active
        // NetworkInfo is wrapped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new NetworkInfoExtended(manager.getActiveNetworkInfo());
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            List<Network> underlying = new ArrayList<>();
            for (Network candidate : manager.getAllNetworks()) {
                NetworkCapabilities candidateCapabilities = manager.getNetworkCapabilities(candidate);
                // Candidates are networks without the VPN transport that still have a NetworkInfo;
                // the comparator's order picks the first.
                if (candidateCapabilities != null && !candidateCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        && manager.getNetworkInfo(candidate) != null) {
                    underlying.add(candidate);
                }
            }
            Collections.sort(underlying, new NetworkComparator(manager));
            if (!underlying.isEmpty()) {
                Network chosen = underlying.get(0);
                // The active NetworkInfo (the VPN's) goes third, while the info, network and
                // capabilities describe the chosen underlying network.
                return new NetworkInfoExtendedApi23(manager.getNetworkInfo(chosen), chosen, manager.getActiveNetworkInfo(),
                        manager.getNetworkCapabilities(chosen));
            }
        }
        // Reached when the default network is not a VPN or no underlying network qualified;
        // network and capabilities may be null here.
        return new NetworkInfoExtendedApi23(manager.getActiveNetworkInfo(), network, manager.getActiveNetworkInfo(), capabilities);
    }

    public static void notifyNetworkChanged(NetworkManager manager) {
        manager.executor.execute(new NetworkTask(manager, 1));
    }

    /** A client told about each change, under the tag it registered with. */
    public static final class ClientEntry {
        public final String tag;
        public final NetworkStateListener listener;

        public ClientEntry(String tag, NetworkStateListener listener) {
            this.tag = tag;
            this.listener = listener;
        }
    }
}
