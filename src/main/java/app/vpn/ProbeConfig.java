package app.vpn;

import java.util.Map;

/**
 * What a connection probe reaches the server with: host and port, the credential, the transport
 * name and the probe's extra params (its user).
 */
public class ProbeConfig {
    public final String host;
    /**
     * Port on the host the probe connects to.
     */
    public final int port;
    public final String credential;
    public final String transport;
    /**
     * Kept as passed, not copied.
     */
    public final Map<String, String> params;

    public ProbeConfig(String host, int port, String credential, String transport, Map<String, String> params) {
        this.host = host;
        this.port = port;
        this.credential = credential;
        this.transport = transport;
        this.params = params;
    }
}
