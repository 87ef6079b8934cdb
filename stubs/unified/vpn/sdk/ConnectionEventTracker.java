package unified.vpn.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.EventError;
import app.vpn.RequestFailedException;
import app.vpn.TaggedLogger;
import app.vpn.VpnResult;
import tracking.TrackingEvent;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection event reporter: the device's network as
 * ConnectivityManager reports it, a start error turned into the event's error fields, and the tracker the events go
 * to (kept in order, as there is no telemetry server). */
public class ConnectionEventTracker {
    public final TaggedLogger logger = new TaggedLogger("ConnectionEventTracker");
    public final Executor g = Executors.newSingleThreadExecutor();
    public final NetworkProbe networkProbe;
    public final ErrorConverter errorConverter = new ErrorConverter();
    public final Tracker tracker = new Tracker();

    public ConnectionEventTracker(Context context) {
        networkProbe = new NetworkProbe((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** The network kind as events store it: 0 WiFi, 19 another kind, 20 no network. */
    public static class NetworkProbe {
        private final ConnectivityManager connectivity;

        NetworkProbe(ConnectivityManager connectivity) {
            this.connectivity = connectivity;
        }

        public int getNetworkType() {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 20;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 19;
        }

        public boolean isIpv6Only() {
            Network network = connectivity.getActiveNetwork();
            LinkProperties properties = network == null ? null : connectivity.getLinkProperties(network);
            if (properties == null || properties.getLinkAddresses().isEmpty()) {
                return false;
            }
            for (LinkAddress address : properties.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    return false;
                }
            }
            return true;
        }
    }

    /** No error gives empty fields; otherwise the error's kind, its HTTP status for a backend refusal, and its message. */
    public static class ErrorConverter {
        public EventError toEventError(Exception error) {
            if (error == null) {
                return new EventError("", 0, "");
            }
            Throwable cause = error instanceof VpnResult ? VpnResult.unWrap((VpnResult) error) : error;
            if (cause.getClass() == VpnResult.class && cause.getCause() != null) {
                cause = cause.getCause();
            }
            int code = cause instanceof RequestFailedException ? ((RequestFailedException) cause).statusCode : 0;
            return new EventError(cause.getClass().getSimpleName(), code, String.valueOf(cause.getMessage()));
        }
    }

    public static class Tracker {
        public final List<TrackingEvent> events = new CopyOnWriteArrayList<>();

        public void track(TrackingEvent event) {
            events.add(event);
        }
    }
}
