package app.vpn;

/**
 * One server a transport can offer.
 */
public class ServerInfo {
    /** The transport's factory config; it goes with the credentials as JSON. */
    public TransportFactoryConfig transportConfig;
    /** The transport the server is reached by. */
    public unified.vpn.sdk.TransportDescriptor transport;
    /** The caid of the connection this one follows, if any. */
    public String parentCaid;
    public String protocol;
}
