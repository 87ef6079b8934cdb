package unified.vpn.sdk;

import com.google.gson.Gson;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): loader of a session's connection info; holds its JSON serializer. */
public class ConnectionInfoLoader {
    public static final TaggedLogger LOGGER = new TaggedLogger("ConnectionInfoLoader");
    public final Gson serializer = new Gson();
    public static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** Gives the current session's snapshot (its id and start extras). */
    public java.util.concurrent.Callable<app.vpn.SessionSnapshot> sessions;
}
