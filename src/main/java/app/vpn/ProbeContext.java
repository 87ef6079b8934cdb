package app.vpn;

/**
 * Where a network probe ran: the transport and the server it was run over.
 */
public final class ProbeContext {
    public final String transport;
    public final String server;

    public ProbeContext(String transport, String server) {
        this.transport = transport;
        this.server = server;
    }
}
