/*
 * Persists freshly loaded credentials once an earlier task completes. A failure is rethrown so the
 * chain stays faulted; otherwise the payload's expiry, its JSON form, the request key, a format
 * version and the connection type are written through one editor and applied together. The request
 * key is read from the storage field that ConfigLoader.load sets, so that load must run first. The
 * payload is returned unchanged for the next step.
 */
package app.vpn;

import java.util.Objects;

public final class CredentialsStoreTask implements bolts.Continuation {
    public final unified.vpn.sdk.CredentialsManager manager;
    public final unified.vpn.sdk.ConnectRequest request;

    public CredentialsStoreTask(unified.vpn.sdk.CredentialsManager manager, unified.vpn.sdk.ConnectRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final Object then(bolts.Task task) {
        try {
            unified.vpn.sdk.CredentialsManager manager = this.manager;
            unified.vpn.sdk.ConnectRequest request = this.request;
            if (task.isFaulted()) {
                // Thrown inside the try so the catch below passes it on unchanged; Bolts turns the
                // throw into a faulted task.
                throw task.getError();
            }
            CredentialsPayload payload = (CredentialsPayload) task.getResult();
            Objects.requireNonNull(payload, (String) null);
            unified.vpn.sdk.PrefsCredentialsStorage storage = (unified.vpn.sdk.PrefsCredentialsStorage) manager.storage;
            unified.vpn.sdk.PrefsCredentialsStorage.LOGGER.debug(null,
                    "Store creds connection_type: %s reqCountry: %s privateGroup: %s", request.getConnectionType(),
                    storage.reqCountry, request.getPrivateGroup());
            unified.vpn.sdk.KeyValueStorage.Editor editor = storage.prefs.edit();
            String expDateKey = storage.prefixedKey("com.anchorfree.hydrasdk.credentials.EXP_DATE");
            long expireDate = payload.getExpireDate();
            unified.vpn.sdk.PrefsStorage.Editor prefsEditor = (unified.vpn.sdk.PrefsStorage.Editor) editor;
            prefsEditor.putLong(expDateKey, expireDate);
            prefsEditor.putString(storage.prefixedKey("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), storage.json.toJson(payload));
            prefsEditor.putString(storage.prefixedKey("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY"), storage.reqCountry);
            String versionKey = storage.prefixedKey("com.anchorfree.hydrasdk.credentials.VERSION");
            // Goes straight into the editor's values map rather than through a typed setter.
            prefsEditor.values.put(versionKey, 3L);
            prefsEditor.putString(storage.prefixedKey("com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE"), request.getConnectionType().value);
            // Nothing is written until apply, so all five keys land together.
            prefsEditor.apply();
            return (CredentialsPayload) task.getResult();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw here only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
