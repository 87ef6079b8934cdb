package app.vpn;

import android.content.Context;
import android.net.ConnectivityManager;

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
    public final List<ClientEntry> clients = new CopyOnWriteArrayList<>();
    public NetworkStateProvider currentState;

    public NetworkManager(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        this.currentState = readState(context);
    }

    public static NetworkStateProvider readState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new NetworkInfoExtended(manager.getActiveNetworkInfo());
    }

    public static void notifyNetworkChanged(NetworkManager manager) {
        manager.executor.execute(new NetworkTask(manager, 1));
    }

    /** A client told about each change, under the tag it registered with. */
    public static final class ClientEntry {
        public final String tag;
        public final ErrorsListener listener;

        public ClientEntry(String tag, ErrorsListener listener) {
            this.tag = tag;
            this.listener = listener;
        }
    }
}
