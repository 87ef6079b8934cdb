package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a transport's session source: the context and executor a session request is
 * made with (ResultDispatcher kind 0). */
public class SessionSource {
    public final Context c;
    public final Executor e;

    public SessionSource(Context c, Executor e) {
        this.c = c;
        this.e = e;
    }
}
