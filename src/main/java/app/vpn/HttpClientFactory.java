package app.vpn;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    public static okhttp3.OkHttpClient.Builder newHttpClientBuilder(Context context,
                                                   Session shieldSession,
                                                   boolean followRedirects) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // The SDK's clients trust the system's CAs, then the SDK's own store (FallbackTrustManager).
        HttpClientDefaults.apply(builder);

        // Three timeouts of 3, 3 and 10 seconds are set on the builder.
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(3L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);

        builder.followRedirects(followRedirects);
        builder.followSslRedirects(followRedirects);

        if (shieldSession != null) {
            ProtectedDnsResolver resolver = ProtectedDnsResolver.create(context, shieldSession);
            if (resolver != null) {
                // OkHttp clears its route database whenever the resolver differs from the one
                // already set, before the resolver is replaced.
                builder.dns(resolver);
                // Sockets are created through the shield session only when a resolver was also
                // created; otherwise the default DNS and sockets stay in place.
                builder.socketFactory(new ProtectedSocketFactory(shieldSession));
            }
        }

        return builder;
    }
}
