/*
 * Validates certificate chains against the platform's default trust store first. Only when that
 * check throws CertificateException does it try a second manager built from a caller-supplied
 * KeyStore. Each chain must pass within a single manager, and the custom manager's verdict is
 * final. getAcceptedIssuers reports both issuer sets together.
 */
package app.vpn;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Выполняет поиск корневых и промежуточных сертификатов среди системных и пользовательских.
 * В нем списки сертификатов не объединяются на прямую
 */
public class FallbackTrustManager extends X509ExtendedTrustManager {


    public final X509ExtendedTrustManager systemManager;
    public final X509ExtendedTrustManager customManager;

    public FallbackTrustManager(KeyStore customStore) throws KeyStoreException, NoSuchAlgorithmException {
        systemManager = createTrustManager(null);
        customManager = createTrustManager(customStore);
    }

    /**
     * Passing null to init makes the factory use the platform default store, which is how
     * systemManager is built; a non-null store gives a manager limited to that store's entries.
     * Only the first manager returned is used, and the cast throws ClassCastException if it is not
     * an X509ExtendedTrustManager.
     */
    public final X509ExtendedTrustManager createTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        return (X509ExtendedTrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The system manager's exception is discarded and the custom manager decides. If the
        // custom manager also rejects the chain, its exception propagates, so the caller sees only
        // the second failure.
        try {
            systemManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            customManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        try {
            systemManager.checkClientTrusted(chain, authType, socket);
        } catch (CertificateException e) {
            customManager.checkClientTrusted(chain, authType, socket);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine) throws CertificateException {
        try {
            systemManager.checkClientTrusted(chain, authType, sslEngine);
        } catch (CertificateException e) {
            customManager.checkClientTrusted(chain, authType, sslEngine);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            systemManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            customManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        try {
            // The Socket and SSLEngine overloads use the same fallback and pass the connection
            // object to both managers, so connection-specific checks by either manager still
            // apply.
            systemManager.checkServerTrusted(chain, authType, socket);
        } catch (CertificateException e) {
            customManager.checkServerTrusted(chain, authType, socket);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine) throws CertificateException {
        try {
            systemManager.checkServerTrusted(chain, authType, sslEngine);
        } catch (CertificateException e) {
            customManager.checkServerTrusted(chain, authType, sslEngine);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        final X509Certificate[] system = systemManager.getAcceptedIssuers();
        final X509Certificate[] custom = customManager.getAcceptedIssuers();
        // copyOf sizes the array to the combined length and fills the first part with the system
        // issuers; arraycopy appends the custom ones. For example, 140 system and 2 custom issuers
        // give 142 entries, with the custom ones at indices 140 and 141. An issuer present in both
        // stores appears twice.
        final X509Certificate[] accepted = Arrays.copyOf(system,
                system.length + custom.length
        );
        System.arraycopy(custom, 0, accepted, system.length, custom.length);
        return accepted;
    }
}
