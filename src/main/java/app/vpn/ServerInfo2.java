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
}
