package app.vpn;

/**
 * What a transport knows about its current connection.
 */
public class ServerInfo2 {
    public static ServerInfo2 empty() {
        return new ServerInfo2();
    }
}
