/*
 * When called, fetches VPN credentials through the credentials content provider and turns the
 * reply into a CredentialsResult or an exception. The request extras are copied and extended with
 * the virtual location and the attempt id. The provider method depends on whether cached
 * credentials are preferred. A successful reply gets the reason, a location code and the parent
 * attempt id written into its extras.
 */
package app.vpn;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;

import unified.vpn.sdk.ConnectionCallback;
import unified.vpn.sdk.CredentialsContentProvider;
import unified.vpn.sdk.CredentialsLoadException;
import unified.vpn.sdk.CredentialsResponse;
import unified.vpn.sdk.NoCredsSourceException;

public final class CredentialsLoadTask implements Callable {

    public final CredentialsSource credentialsService;
    public final Bundle extras;
    public final String virtualLocation;
    public final ConnectionAttemptId connectionAttemptId;
    public final Context context;
    public final boolean preferCached;
    public final ConnectionCallback callback;
    public final String reason;

    public CredentialsLoadTask(final CredentialsSource credentialsSource,
                               final Bundle bundle,
                               final String virtualLocation,
                               final ConnectionAttemptId caid,
                               final Context context,
                               final boolean preferCached,
                               final ConnectionCallback callback,
                               final String reason) {

        this.credentialsService = credentialsSource;
        this.extras = bundle;
        this.virtualLocation = virtualLocation;
        this.connectionAttemptId = caid;
        this.context = context;
        this.preferCached = preferCached;
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public final Object call() throws VpnResult {
        final CredentialsSource source = this.credentialsService;
        final Bundle extras = this.extras;
        final String location = this.virtualLocation;
        final ConnectionAttemptId caid = this.connectionAttemptId;
        final Context ctx = this.context;
        final boolean cache = this.preferCached;
        final ConnectionCallback cb = this.callback;
        final String tag = this.reason;

        Objects.requireNonNull(source);
        // Works on a copy, so the caller's bundle does not gain the added keys.
        Bundle params = new Bundle(extras);
        params.putString("virtualLocation", location);
        params.putParcelable("connectionAttemptId", caid);

        // preferCached selects get_credentials, otherwise load_credentials; the provider URI is
        // derived from the context.
        Bundle response = ctx.getContentResolver().call(
                CredentialsContentProvider.getUri(ctx),
                cache ? "get_credentials" : "load_credentials",
                null,
                params
        );

        if (response == null) {
            throw NoCredsSourceException.returnNull();
        }

        // Set before reading the parcelable so the response classes resolve through this class
        // loader.
        response.setClassLoader(CredentialsSource.class.getClassLoader());

        CredentialsResponse result = response.getParcelable("response");
        if (result != null) {
            CredentialsResult creds = new CredentialsResult(cb, result.credentials, result.settings, result.endpoints, result.expiry, caid, result.extras, result.params);
            Bundle metaExtras = result.extras;

            metaExtras.putString("reason", tag);
            // Written after the result is built; an empty location is recorded as OPT, so "" gives
            // OPT and "us" stays us.
            metaExtras.putString("vl_code", location.isEmpty() ? "OPT" : location);

            // A parent attempt id the provider already supplied wins over the one from the request
            // extras.
            if (!metaExtras.containsKey("parent_caid")) {
                metaExtras.putString("parent_caid", extras.getString("parent_caid"));
            }

            return creds;
        }

        // A reply with neither a response nor an exception is treated as empty and becomes
        // NoCredsSourceException.
        Throwable ex = (Throwable) response.getSerializable("exception");
        if (ex == null) {
            ex = NoCredsSourceException.returnEmpty();
        }

        // VpnResult errors pass through unchanged; anything else is wrapped in
        // CredentialsLoadException.
        if (ex instanceof VpnResult) {
            throw (VpnResult) ex;
        }
        throw new CredentialsLoadException(ex);
    }
}
