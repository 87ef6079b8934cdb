/*
 * Hands out one KeyedClient per client id from the shared KeyedClient.INSTANCES map. Lookup and
 * creation run under a lock on the KeyedClient class, so concurrent callers asking for the same id
 * get the same instance.
 */
package app.vpn;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unified.vpn.sdk.KeyedClient;

public class ExecutorRegistry {


    public final ClientFactory factory;

    public KeyedClient getInstance(String clientId) {
        ClientFactory clientFactory = this.factory;
        ExecutorService service = Executors.newSingleThreadExecutor();
        KeyedClient client;
        synchronized (KeyedClient.class) {
            client = KeyedClient.INSTANCES.get(clientId);
            if (client == null) {
                client = new KeyedClient(clientId, clientFactory, service);
                KeyedClient.INSTANCES.put(clientId, client);
            }
        }
        return client;
    }

    public ExecutorRegistry(Context context,
                     ClientFactory factory) {
        this.factory = factory;
    }

}
