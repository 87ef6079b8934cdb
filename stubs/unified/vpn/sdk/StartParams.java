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
    public final AppPolicy policy;

    StartParams(Builder builder) {
        reason = builder.reason;
        transports = new ArrayList<>(builder.transports);
        transport = builder.transport;
        virtualLocation = builder.virtualLocation;
        privateGroup = builder.privateGroup;
        rules = new ArrayList<>(builder.rules);
        policy = builder.policy;
    }

    public String getVirtualLocation() {
        return virtualLocation;
    }

    public String getReason() {
        return reason;
    }

    public String getTransport() {
        return transport;
    }

    /** The IP protocol of the transport ("openvpn_udp" gives "udp"; tcp otherwise). */
    public String getProtocol() {
        return transport.endsWith("udp") ? "udp" : "tcp";
    }

    public AppPolicy getPolicy() {
        return policy;
    }

    /** Builder; starts with every transport offered. */
    public static class Builder {
        public String reason = "";
        public final List<String> transports = new ArrayList<>();
        public String transport = "";
        public String virtualLocation = "";
        public String privateGroup = "";
        public final List<TransportRules.Rule> rules = new ArrayList<>();
        public AppPolicy policy = new AppPolicy();

        public Builder() {
            transports.add("hydra");
            transports.add("openvpn_tcp");
            transports.add("openvpn_udp");
            transports.add("wireguard");
        }

        public StartParams build() {
            return new StartParams(this);
        }
    }
}
