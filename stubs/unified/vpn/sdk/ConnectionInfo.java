package unified.vpn.sdk;

import app.vpn.CredentialsPayload;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connection info a tracker reports; built from its builder's fields. */
public class ConnectionInfo {
    public static class Builder {
        public ConnectionReason reason;
        public String sessionId;
        public ClientInfo clientInfo;
        public String carrierId;
        public String reasonId;
        public CredentialsPayload credentials;
        /** The credentials provider's answer the connection was made with. */
        public CredentialsResponse response;
    }

    public final Builder fields;
    /** Where the tunnel goes (the transport's info, the host's address and name, the session token and the node a ping measures). */
    public app.vpn.SessionInfo server;
    public String hostIp;
    public String hostName;
    public String sessionToken;
    public NodeInfo node;

    public ConnectionInfo(Builder fields) {
        this.fields = fields;
    }
}
