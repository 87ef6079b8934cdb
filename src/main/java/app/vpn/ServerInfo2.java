package app.vpn;

/**
 * What a transport knows about its current connection.
 */
public class ServerInfo2 {
    public final java.util.List<ConnectionInfo> successConnections = new java.util.ArrayList<>();
    public final java.util.List<ConnectionInfo> failedConnections = new java.util.ArrayList<>();
    public String protocol = "";
    public String sessionId = "";
    public long timestamp;

    public static ServerInfo2 empty() {
        return new ServerInfo2();
    }

    /** This connection's fields with the other's connections added to its own. */
    public ServerInfo2 merge(ServerInfo2 other) {
        ServerInfo2 merged = new ServerInfo2();
        merged.successConnections.addAll(successConnections);
        merged.successConnections.addAll(other.successConnections);
        merged.failedConnections.addAll(failedConnections);
        merged.failedConnections.addAll(other.failedConnections);
        merged.protocol = protocol;
        merged.sessionId = sessionId;
        merged.timestamp = timestamp;
        return merged;
    }

    /** One entry per connection: its domain, its addresses and whether it succeeded. */
    public org.json.JSONArray toJson() {
        org.json.JSONArray array = new org.json.JSONArray();
        for (java.util.List<ConnectionInfo> list : java.util.Arrays.asList(successConnections, failedConnections)) {
            for (ConnectionInfo connection : list) {
                try {
                    array.put(new org.json.JSONObject().put("domain", connection.domain)
                            .put("ips", new org.json.JSONArray(connection.ips)).put("success", list == successConnections));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return array;
    }
}
