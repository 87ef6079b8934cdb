package app.vpn;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * The SDK's defaults for its HTTP clients: servers are trusted by the system's CAs, then by the
 * SDK's own CA store (caStore, none unless set).
 */
public final class HttpClientDefaults {
    public static volatile KeyStore caStore;

    /**
     * caStore is read once per call; a null store means both trust managers use the system roots.
     */
    public static void apply(okhttp3.OkHttpClient.Builder builder) {
        try {
            FallbackTrustManager trustManager = new FallbackTrustManager(caStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(context.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // On failure only the log is written; the builder keeps whatever socket factory it
            // had.
            Tls12Compat.LOGGER.error(e, "Error while setting the trust manager");
        }
    }
}
