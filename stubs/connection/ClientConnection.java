package connection;

/**
 * Stand-in for Google Play services' client connection (GmsClient) and its callbacks.
 */
public class ClientConnection {
    public ConnectionCallbacks callbacks;
}
