package app.vpn;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    public static okhttp3.OkHttpClient.Builder newHttpClientBuilder(Context context,
                                                   Session shieldSession,
                                                   boolean cachingEnabled) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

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
                if (!kotlin.jvm.internal.Intrinsics.areEqual(resolver, builder.l)) {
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
