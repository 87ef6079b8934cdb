package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

import app.vpn.TransportRules;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the session config of a start and its builder. */
public class StartParams {
    public final String reason;
    public final List<String> transports;
    public final String transport;
    public final String virtualLocation;
    public final String privateGroup;
    public final List<TransportRules.Rule> rules;
    public final StartCallback policy;

    StartParams(b_2 builder) {
        reason = builder.d;
        transports = new ArrayList<>(builder.o);
        transport = builder.i;
        virtualLocation = builder.e;
        privateGroup = builder.f;
        rules = new ArrayList<>(builder.b);
        policy = builder.c;
    }

    public String o() {
        return virtualLocation;
    }

    public String A() {
        return reason;
    }

    public String getTransport() {
        return transport;
    }

    /** The IP protocol of the transport ("openvpn_udp" gives "udp"; tcp otherwise). */
    public String getProtocol() {
        return transport.endsWith("udp") ? "udp" : "tcp";
    }

    public StartCallback m() {
        return policy;
    }

    /** Builder; starts with every transport offered. */
    public static class b_2 {
        public String d = "";
        public final List<String> o = new ArrayList<>();
        public String i = "";
        public String e = "";
        public String f = "";
        public final List<TransportRules.Rule> b = new ArrayList<>();
        public StartCallback c = new StartCallback();

        public b_2() {
            o.add("hydra");
            o.add("openvpn_tcp");
            o.add("openvpn_udp");
            o.add("wireguard");
        }

        public StartParams a() {
            return new StartParams(this);
        }
    }
}
