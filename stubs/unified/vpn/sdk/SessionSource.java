package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a transport's session source: the context and executor a session request is
 * made with (ResultDispatcher kind 0). */
public class SessionSource {
    public final Context context;
    public final Executor executor;

    public SessionSource(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }
}
