package app.vpn;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * What the OpenVPN process and its management connection report to: the last state the
 * management interface gave and the traffic counted so far; it answers the process's requests for
 * the tunnel (routes, address, the tun device, sockets to protect).
 */
public class ProcessCallbacks {
    public final Context context;
    public final Session session;
    public final StateMarker stateMarker;
    public final VpnBuilderHolder builderHolder;
    /**
     * Starts as NOPROCESS, the same value the process reports when it ends.
     */
    public volatile String state = "NOPROCESS";
    public volatile long bytesIn;
    public volatile long bytesOut;
    /** The tunnel's routes; a route through net_gateway is carved out of the tunnel. */
    public final CidrAggregator routes = new CidrAggregator();
    public volatile v.CidrIp address;
    /** The tun device the service established for the process. */
    public volatile ParcelFileDescriptor tun;

    public ProcessCallbacks(Context context, Session session, StateMarker stateMarker, VpnBuilderHolder builderHolder) {
        this.context = context;
        this.session = session;
        this.stateMarker = stateMarker;
        this.builderHolder = builderHolder;
    }

    public void onStateChanged(String state) {
        this.state = state;
    }

    public void onTraffic(long in, long out) {
        this.bytesIn = in;
        this.bytesOut = out;
    }

    /** A request the process waits for (NEED-OK, with the descriptors it sent): "ok" or "cancel". */
    public String onNeedOk(String type, String message, FileDescriptor[] received) {
        // Space-separated fields: address, netmask, and for a route an optional gateway.
        String[] fields = message.split(" ");
        switch (type) {
            case "ROUTE":
                // A route without a third field, or with a gateway other than net_gateway, is
                // taken into the tunnel; net_gateway marks the range as carved out.
                routes.ranges.add(new CidrAggregator.Cidr(new v.CidrIp(fields[0], prefixLength(fields[1])), fields.length < 3 || !"net_gateway".equals(fields[2])));
                return "ok";
            case "IFCONFIG":
                address = new v.CidrIp(fields[0], prefixLength(fields[1]));
                return "ok";
            case "PROTECTFD":
                // No descriptors means cancel; each descriptor is duplicated and protected, and
                // any failure cancels the whole request.
                boolean done = received != null && received.length > 0;
                for (int i = 0; received != null && i < received.length; i++) {
                    try {
                        done &= session.protect(ParcelFileDescriptor.dup(received[i]));
                    } catch (IOException e) {
                        done = false;
                    }
                }
                return done ? "ok" : "cancel";
            case "OPENTUN":
                try {
                    // Needs IFCONFIG first; with no address the NullPointerException is caught
                    // here and the request is cancelled.
                    android.net.VpnService.Builder builder = builderHolder.builder.addAddress(java.net.InetAddress.getByName(address.ip), address.prefixLength);
                    for (CidrAggregator.Cidr route : routes.aggregate()) {
                        builder.addRoute(java.net.InetAddress.getByName(route.formatIpv4()), route.prefixLength);
                    }
                    // establish gives null when the VPN is not prepared, which also answers
                    // cancel.
                    tun = builder.establish();
                } catch (IOException | RuntimeException e) {
                    OpenVpnProcess.LOG.error(e);
                    tun = null;
                }
                return tun != null ? "ok" : "cancel";
            default:
                // Requests of any other type are accepted as they are.
                return "ok";
        }
    }

    /** The prefix length of a dotted netmask (255.255.255.0 gives 24). */
    static int prefixLength(String netmask) {
        return Long.bitCount(v.CidrIp.toLong(netmask));
    }
}
