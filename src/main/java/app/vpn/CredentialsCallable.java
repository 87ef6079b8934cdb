/*
 * Callable with two jobs chosen by kind. Kind 0 hands a broadcast Intent's parcelable extra to
 * every registered listener while holding the list's lock. Any other kind loads cached credentials
 * for a connect request. It returns them only when the stored request key, connection type and
 * storage version all match and the storage reports valid credentials. Otherwise it clears the
 * storage and returns null.
 */
package app.vpn;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

import unified.vpn.sdk.ConnectRequest;
import unified.vpn.sdk.CredentialsManager;
import unified.vpn.sdk.EventBroadcaster;
import unified.vpn.sdk.PrefsCredentialsStorage;

public final class CredentialsCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CredentialsCallable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        CredentialsPayload credentialsPayload = null;
        if (i == 0) {
            EventBroadcaster.Receiver receiver = (EventBroadcaster.Receiver) this.first;
            Intent intent = (Intent) this.second;
            // Holding the list's lock across the loop stops other code that synchronizes on it
            // from changing the list mid-iteration. Every listener receives the same extra object.
            synchronized (receiver.owner.listeners) {
                Parcelable parcelableExtra = intent.getParcelableExtra("extra:object");
                for (ResultListener listener : receiver.owner.listeners) {
                    listener.onResult(parcelableExtra);
                }
            }
            return null;
        } else {
            CredentialsManager config = (CredentialsManager) this.first;
            ConnectRequest request = (ConnectRequest) this.second;
            PrefsCredentialsStorage credentialsStorage = config.storage;
            Objects.requireNonNull(credentialsStorage);
            String country = request.getVirtualLocation();
            String location = request.getLocation();
            TransportProtocol connectionType = request.getConnectionType();
            String group = request.getPrivateGroup();
            String storedCountry = credentialsStorage.prefs.getString(credentialsStorage.prefixedKey("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY"), "");
            // The request key is country, location and group joined in that order. For example,
            // "de", "fra" and "p1" give "defrap1", which must equal the stored string exactly.
            String reqCountry = country.concat(location.concat(group));
            // A missing version entry defaults to 3 and so counts as a match, while any other
            // stored version invalidates the cache.
            boolean versionMatches = credentialsStorage.prefs.getLong(credentialsStorage.prefixedKey("com.anchorfree.hydrasdk.credentials.VERSION"), 3L) == 3L;
            boolean valid;
            if (reqCountry.equals(storedCountry)) {
                String storedType = credentialsStorage.prefs.getString(credentialsStorage.prefixedKey("com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE"), "");
                boolean typeMatches;
                if (TextUtils.isEmpty(storedType)) {
                    typeMatches = false;
                } else {
                    TransportProtocol transportProtocol = TransportProtocol.HYDRA_TCP;
                    Objects.requireNonNull(storedType);
                    // Each stored name not listed here maps to HYDRA_TCP, so such a value matches
                    // only a request for HYDRA_TCP.
                    switch (storedType) {
                        case "openvpn":
                            transportProtocol = TransportProtocol.OPENVPN_AUTO;
                            break;
                        case "openvpn-tcp":
                            transportProtocol = TransportProtocol.OPENVPN_TCP;
                            break;
                        case "openvpn-udp":
                            transportProtocol = TransportProtocol.OPENVPN_UDP;
                            break;
                        case "wireguard":
                            transportProtocol = TransportProtocol.WIREGUARD;
                            break;
                        default:
                            break;
                    }
                    typeMatches = connectionType.equals(transportProtocol);
                }
                // The type, the storage's own validity check and the version must all hold, on top
                // of the key match above.
                valid = typeMatches && credentialsStorage.hasValidCredentials() && versionMatches;
            } else {
                valid = false;
            }
            PrefsCredentialsStorage.LOGGER.debug(null, "Load creds connection_type: %s stored country: %s reqCountry: %s version: %s valid: %s", connectionType, storedCountry, reqCountry, Boolean.valueOf(versionMatches), Boolean.valueOf(valid));
            // An invalid cache is cleared, so it cannot be loaded by a later call either.
            if (valid) {
                credentialsPayload = credentialsStorage.load();
            } else {
                credentialsStorage.clear();
            }
            return credentialsPayload;
        }
    }
}
