package unified.vpn.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.vpn.ClientFactory;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK client of one client id, with its factory and executor; INSTANCES holds one per id. */
public class KeyedClient {
    public static final Map<String, KeyedClient> INSTANCES = new HashMap<>();

    public final String clientId;
    public final ClientFactory factory;
    public final ExecutorService executor;

    public KeyedClient(String clientId, ClientFactory factory, ExecutorService executor) {
        this.clientId = clientId;
        this.factory = factory;
        this.executor = executor;
    }
}
