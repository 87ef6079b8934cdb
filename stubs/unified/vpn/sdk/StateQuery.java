package unified.vpn.sdk;

import java.util.concurrent.Executor;

import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK singleton that answers state queries. */
public class StateQuery {
    public static final Executor CALLBACK_EXECUTOR = Task.UI_THREAD_EXECUTOR;
    static StateQuery instance;

    public final RemoteServiceClient client;

    StateQuery(RemoteServiceClient client) {
        this.client = client;
    }

    public static StateQuery get() {
        return instance;
    }

    /** Listens for a start's credentials. */
    public static class CredentialsListener {
    }
}
