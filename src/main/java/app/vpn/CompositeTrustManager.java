/*
 * Checks certificate chains against the platform's default trust store first, and falls back to a
 * trust store built from a caller-supplied KeyStore. The constructor builds both X509 managers
 * through createTrustManager. Each check method consults the custom manager only when the default
 * one throws CertificateException, so a chain is accepted if either store trusts it.
 */
package app.vpn;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TrustManager that validates CA from pre-configured key store created with custom CA
 * or the default system trust manager
 */
public class CompositeTrustManager implements X509TrustManager {

    public final X509TrustManager defaultTrustManager;
    public final X509TrustManager customTrustManager;

    public CompositeTrustManager(KeyStore customTrustKeyStore) throws KeyStoreException, NoSuchAlgorithmException {
        defaultTrustManager = createTrustManager(null);
        customTrustManager = createTrustManager(customTrustKeyStore);
    }

    /**
     * Passing null to TrustManagerFactory.init selects the platform's default trust store; the
     * first manager the factory returns is cast to X509TrustManager.
     */
    public final X509TrustManager createTrustManager(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            customTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            // Only a CertificateException triggers the fallback; if the custom manager also
            // rejects the chain, its exception is the one the caller sees.
            customTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] defaultIssuers = defaultTrustManager.getAcceptedIssuers();
        X509Certificate[] customIssuers = customTrustManager.getAcceptedIssuers();
        // Default issuers come first, then custom ones: with 3 default and 2 custom issuers the
        // result has length 5, and the custom entries sit at indices 3 and 4.
        X509Certificate[] result = Arrays.copyOf(defaultIssuers, defaultIssuers.length + customIssuers.length);
        System.arraycopy(customIssuers, 0, result, defaultIssuers.length, customIssuers.length);
        return result;
    }
}
