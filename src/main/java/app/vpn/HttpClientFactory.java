package app.vpn;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    public static rd.x_2.a_2 newHttpClientBuilder(Context context,
                                                   Session shieldSession,
                                                   boolean cachingEnabled) {
        rd.x_2.a_2 builder = new rd.x_2.a_2();

        // Three timeouts of 3, 3 and 10 seconds are set on the builder.
        builder.c(3L, TimeUnit.SECONDS);
        builder.b(3L, TimeUnit.SECONDS);
        builder.a(10L, TimeUnit.SECONDS);

        builder.j = cachingEnabled;
        builder.i = cachingEnabled;

        if (shieldSession != null) {
            ProtectedDnsResolver resolver = ProtectedDnsResolver.create(context, shieldSession);
            if (resolver != null) {
                // The builder field D is cleared whenever the resolver differs from the one
                // already set, before the resolver is replaced.
                if (!w1.x_2.c(resolver, builder.l)) {
                    builder.D = null;
                }
                builder.l = resolver;
                // Sockets are created through the shield session only when a resolver was also
                // created; otherwise the default DNS and sockets stay in place.
                builder.d(new ProtectedSocketFactory(shieldSession));
            }
        }

        return builder;
    }
}
