package app.vpn;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import app.util.AppUtils;

/**
 * Applies the app's network defaults to the builder. The delegate runs last, so anything it sets
 * overrides these.
 */
public class OkHttpClientConfigurator implements ServiceStateListener {

    public final Context context;
    public final Session settings;
    public final ServiceStateListener delegate;
    @Nullable
    public ProtectedSocketFactory tunnelClient;

    public w1.p_2 connectionPool;

    public OkHttpClientConfigurator(
            @NonNull Context context,
            @Nullable Session settings,
            @Nullable ServiceStateListener delegate,
            AppUtils appUtils) {
        this.context = context;
        this.settings = settings;
        this.delegate = delegate;
        this.connectionPool = new w1.p_2(0, 1, TimeUnit.NANOSECONDS);
    }

    @Override
    public void onEvent(@NonNull rd.x_2.a_2 builder) {
        HttpClientDefaults.apply(builder);
        // These come after HttpClientDefaults.apply, so these three timeouts replace any it set.
        builder.b(10, TimeUnit.SECONDS);
        builder.c(10, TimeUnit.SECONDS);
        builder.a(20, TimeUnit.SECONDS);

        // Only HTTP/1.1 is offered. None of the protocol checks below can fail for this list, so
        // the last branch always runs.
        List<rd.y_2> list = Collections.singletonList(rd.y_2.HTTP_1_1);
        w1.x_2.n(list, "protocols");
        ArrayList arrayList = new ArrayList(list);

        if (!(arrayList.contains(rd.y_2.H2_PRIOR_KNOWLEDGE) || arrayList.contains(rd.y_2.HTTP_1_1))) {
            StringBuilder sb = new StringBuilder();
            sb.append("protocols must contain h2_prior_knowledge or http/1.1: ");
            sb.append(arrayList);
            throw new IllegalArgumentException(sb.toString().toString());
        } else if (arrayList.contains(rd.y_2.H2_PRIOR_KNOWLEDGE) && arrayList.size() > 1) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("protocols containing h2_prior_knowledge cannot use other protocols: ");
            sb2.append(arrayList);
            throw new IllegalArgumentException(sb2.toString().toString());
        } else if (arrayList.contains(rd.y_2.HTTP_1_0)) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("protocols must not contain http/1.0: ");
            sb3.append(arrayList);
            throw new IllegalArgumentException(sb3.toString().toString());
        } else if (arrayList.contains((Object) null)) {
            throw new IllegalArgumentException("protocols must not contain null".toString());
        } else {
            arrayList.remove(rd.y_2.SPDY_3);

            // Here and below, builder.D is cleared only when the stored value actually changes.
            if (!w1.x_2.c(arrayList, builder.t)) {
                builder.D = null;
            }

            List unmodifiableList = Collections.unmodifiableList(arrayList);
            w1.x_2.l(unmodifiableList, "unmodifiableList(protocolsCopy)");
            builder.t = unmodifiableList;
            builder.f = true;

            // The same pool instance goes into every builder configured by this object.
            connectionPool.e();
            w1.p_2 pool = this.connectionPool;
            w1.x_2.n(pool, "connectionPool");
            builder.b_4 = pool;

            Session settings = this.settings;
            // Without settings, no protected DNS or socket factory is installed, and tunnelClient
            // keeps whatever an earlier call left.
            if (settings != null) {
                ProtectedDnsResolver create = ProtectedDnsResolver.create(this.context, settings);
                // When create returns null, the builder's DNS setting is left as it was.
                if (create != null) {

                    if (!w1.x_2.c(create, builder.l)) {
                        builder.D = null;
                    }

                    builder.l = create;
                }
                ProtectedSocketFactory socketFactory = new ProtectedSocketFactory(this.settings);
                // Replaced on every call that has settings, so it refers to the most recently
                // configured builder's factory.
                this.tunnelClient = socketFactory;

                builder.d(socketFactory);
            }
            int i = TlsSupport.state;
            // Older Android releases need TLS 1.2 enabled explicitly
            if (Build.VERSION.SDK_INT < 22) {
                // Failures are logged, not thrown. Steps already applied before the failure stay
                // on the builder.
                try {

                    SSLContext instance = SSLContext.getInstance("TLSv1.2");
                    instance.init(null, null, null);
                    builder.e(new Tls12SocketFactory(instance.getSocketFactory()));
                    rd.j_2.a_2 builder3 = new rd.j_2.a_2(rd.j_2.e);
                    builder3.f(rd.e0_2.TLS_1_2);
                    rd.j_2 tls12Spec = builder3.a();

                    ArrayList connectionSpecs = new ArrayList<>();
                    connectionSpecs.add(tls12Spec);
                    connectionSpecs.add(rd.j_2.f);
                    connectionSpecs.add(rd.j_2.g);
                    if (!w1.x_2.c(connectionSpecs, builder.s)) {
                        builder.D = null;
                    }
                    builder.s = sd.i_2.m(connectionSpecs);
                } catch (Exception e2) {
                    Tls12Compat.tls12Handler.c(e2, "Error while setting TLS 1.2");
                }
            }

            // Runs last so the delegate sees, and can override, everything set above.
            ServiceStateListener serviceStateListener = this.delegate;
            if (serviceStateListener != null) {
                serviceStateListener.onEvent(builder);
            }
        }

    }
}
