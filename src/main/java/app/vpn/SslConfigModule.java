/*
 * Supplies a fixed SSL configuration to a ConfigWriter. apply builds one JSON object of cipher,
 * curve, signature-algorithm and ALPN settings and writes it under the key modules\tranceport\ssl.
 * It never reads the context or the credentials, so every call writes the same content, as long as
 * the cipher list is unchanged.
 */
package app.vpn;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SslConfigModule implements ConfigApplier {

    @Override
    public void apply(ConfigWriter writer, ConfigContext context, CredentialsPayload credentials) throws JSONException {
        JSONObject sslAuth = new JSONObject();
        sslAuth.put("server_auth", 2);
        // Cipher names are joined with colons in list order; for example, the first two become
        // ECDHE-RSA-AES256-GCM-SHA384:ECDHE-ECDSA-AES256-GCM-SHA384. curves and sigalgs use the
        // same colon-separated form, while alpns is comma-separated.
        sslAuth.put("ciphers", TextUtils.join(":", CipherSuites.CIPHERS));
        sslAuth.put("curves", "P-256:P-384");
        sslAuth.put("sigalgs", "RSA+SHA1:ECDSA+SHA1:ECDSA+SHA256:RSA+SHA256:ECDSA+SHA384:RSA+SHA384");
        sslAuth.put("alpn_on", 1);
        sslAuth.put("extended_ms_on", 1);
        sslAuth.put("alpns", "spdy/2,http/1.1,h2");
        writer.write("modules\\tranceport\\ssl", sslAuth);
    }

    public static class CipherSuites {
        /**
         * Filled once by the static initializer with twelve names. The list stays mutable, so
         * anything added to it later changes what every subsequent apply writes.
         */
        public static final List<String> CIPHERS = new ArrayList<>();

        static {
            CIPHERS.add("ECDHE-RSA-AES256-GCM-SHA384");
            CIPHERS.add("ECDHE-ECDSA-AES256-GCM-SHA384");
            CIPHERS.add("DHE-RSA-AES256-GCM-SHA384");
            CIPHERS.add("ECDHE-RSA-AES256-SHA");
            CIPHERS.add("ECDHE-ECDSA-AES128-GCM-SHA256");
            CIPHERS.add("DHE-RSA-AES256-SHA256");
            CIPHERS.add("ECDHE-ECDSA-AES256-SHA384");
            CIPHERS.add("ECDHE-RSA-AES128-GCM-SHA256");
            CIPHERS.add("ECDHE-ECDSA-AES128-SHA256");
            CIPHERS.add("ECDHE-RSA-AES128-SHA256");
            CIPHERS.add("DHE-RSA-AES128-GCM-SHA256");
            CIPHERS.add("ECDHE-ECDSA-AES128-SHA");
        }
    }
}
