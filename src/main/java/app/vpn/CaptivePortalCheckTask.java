package app.vpn;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unified.vpn.sdk.DefaultCaptivePortalChecker;

public final class CaptivePortalCheckTask implements Callable {
    public final DefaultCaptivePortalChecker checker;
    public final Context context;
    public final Session session;
    public final ConnectionCallback2 callback;
    public final Bundle extras;

    @Override
    public final Object call() {
        DefaultCaptivePortalChecker checker = this.checker;
        Context context = this.context;
        Session session = this.session;
        ConnectionCallback2 callback = this.callback;
        Bundle extras = this.extras;
        TaggedLogger logger = DefaultCaptivePortalChecker.c;
        Objects.requireNonNull(checker);
        rd.x_2.a_2 clientBuilder = HttpClientFactory.newHttpClientBuilder(context, session, false);
        // Short timeouts so the portal probe does not hold up the connection
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Both limits are 3000 ms, so a silent portal check stops after about three seconds per
        // phase instead of stalling the connect.
        clientBuilder.c(3000L, unit);
        clientBuilder.b(3000L, unit);
        rd.x_2 client = new rd.x_2(clientBuilder);
        rd.z_2.a_2 configBuilder = new rd.z_2.a_2();
        // The probe targets the checker's configured address.
        configBuilder.i(checker.a);
        rd.d_2 call = client.a(new rd.z_2(configBuilder));
        CaptivePortalResponseCallback listener = new CaptivePortalResponseCallback(checker, context, callback, extras);
        ((vd.g_2) call).k0(listener);
        return null;
    }

    public CaptivePortalCheckTask(DefaultCaptivePortalChecker checker, Context context, Session session, ConnectionCallback2 callback, Bundle extras) {
        this.checker = checker;
        this.context = context;
        this.session = session;
        this.callback = callback;
        this.extras = extras;
    }
}
