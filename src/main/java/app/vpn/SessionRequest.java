package app.vpn;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * A tunnel session to run, with the context and executor it is run with and the callback (may be
 * null) told of its end.
 */
public class SessionRequest {
    /**
     * All four values are stored as given. No argument is checked for null here.
     */
    public final Context context;
    public final Session session;
    public final Executor executor;
    public final CompletionCallback callback;

    public SessionRequest(Context context, Session session, Executor executor, CompletionCallback callback) {
        this.context = context;
        this.session = session;
        this.executor = executor;
        this.callback = callback;
    }
}
