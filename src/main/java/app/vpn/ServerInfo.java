package app.vpn;

/**
 * One server a transport can offer.
 */
public class ServerInfo {
}
