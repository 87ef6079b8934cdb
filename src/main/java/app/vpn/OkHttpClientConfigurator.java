/*
 * Sets up an OkHttp client builder: base defaults, fixed timeouts, HTTP/1.1 only, a pool that
 * keeps no idle connections and, when a Session is given, a protected DNS resolver and socket
 * factory. On Android before API 22 it also forces TLS 1.2. A delegate configurer, if present,
 * runs last and may override any of these.
 */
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

public class OkHttpClientConfigurator implements OkHttpConfigurer {

    public final Context context;
    public final Session settings;
    public final OkHttpConfigurer delegate;
    /**
     * Holds the socket factory from the latest configure() call; stays null while no Session is
     * given.
     */
    @Nullable
    public ProtectedSocketFactory tunnelClient;

    public okhttp3.ConnectionPool connectionPool;

    public OkHttpClientConfigurator(
            @NonNull Context context,
            @Nullable Session settings,
            @Nullable OkHttpConfigurer delegate,
            AppUtils appUtils) {
        this.context = context;
        this.settings = settings;
        this.delegate = delegate;
        // Zero idle connections with a 1 ns keep-alive means finished connections are not kept for
        // reuse.
        this.connectionPool = new okhttp3.ConnectionPool(0, 1, TimeUnit.NANOSECONDS);
    }

    @Override
    public void configure(@NonNull okhttp3.OkHttpClient.Builder builder) {
        HttpClientDefaults.apply(builder);
        // Set after HttpClientDefaults.apply so these values win over any timeouts it sets.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        // Only HTTP/1.1 is offered, and failed connections are retried.
        List<okhttp3.Protocol> list = Collections.singletonList(okhttp3.Protocol.HTTP_1_1);
        builder.protocols(list);
        builder.retryOnConnectionFailure(true);

        // The same pool goes to every builder configured here, so leftover connections are dropped
        // first.
        connectionPool.evictAll();
        builder.connectionPool(this.connectionPool);

        Session settings = this.settings;
        if (settings != null) {
            ProtectedDnsResolver dns = ProtectedDnsResolver.create(this.context, settings);
            // A null resolver leaves OkHttp's default DNS in place.
            if (dns != null) {
                builder.dns(dns);
            }
            ProtectedSocketFactory socketFactory = new ProtectedSocketFactory(this.settings);
            this.tunnelClient = socketFactory;

            builder.socketFactory(socketFactory);
        }
        // Older Android releases need TLS 1.2 enabled explicitly
        if (Build.VERSION.SDK_INT < 22) {
            try {

                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()));
                okhttp3.ConnectionSpec.Builder specBuilder = new okhttp3.ConnectionSpec.Builder(okhttp3.ConnectionSpec.MODERN_TLS);
                specBuilder.tlsVersions(okhttp3.TlsVersion.TLS_1_2);
                okhttp3.ConnectionSpec tls12Spec = specBuilder.build();

                // Specs are listed TLS 1.2-only first, then the compatible set, then cleartext.
                ArrayList<okhttp3.ConnectionSpec> connectionSpecs = new ArrayList<>();
                connectionSpecs.add(tls12Spec);
                connectionSpecs.add(okhttp3.ConnectionSpec.COMPATIBLE_TLS);
                connectionSpecs.add(okhttp3.ConnectionSpec.CLEARTEXT);
                builder.connectionSpecs(connectionSpecs);
            } catch (Exception e) {
                // A failure is logged and configuration carries on with the TLS setup the builder
                // already had.
                Tls12Compat.LOGGER.error(e, "Error while setting TLS 1.2");
            }
        }

        // Runs last so the delegate's settings override those above.
        OkHttpConfigurer configurer = this.delegate;
        if (configurer != null) {
            configurer.configure(builder);
        }
    }
}
