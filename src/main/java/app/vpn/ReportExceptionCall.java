/*
 * Asks the credentials content provider for reporting parameters about a failure, then merges them
 * into the exception through VpnResult. The call sends a copy of the start parameters, plus the
 * exception and the original bundle under "start_params", through the provider method
 * "reporting_params".
 */
package app.vpn;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;

import unified.vpn.sdk.CredentialsContentProvider;

public final class ReportExceptionCall implements Callable {
    public final CredentialsClient source;
    public final Bundle startParams;
    public final Exception exception;

    public ReportExceptionCall(CredentialsClient credentialsSource, Bundle bundle, Exception exc) {
        this.source = credentialsSource;
        this.startParams = bundle;
        this.exception = exc;
    }

    @Override
    public final Object call() {
        CredentialsClient credentialsSource = this.source;
        Bundle bundle = this.startParams;
        Exception exc = this.exception;
        // Fails fast before any bundle work if no credentials client was given.
        Objects.requireNonNull(credentialsSource);
        // A copy is sent so the puts below never alter the caller's bundle.
        Bundle params = new Bundle(bundle);
        params.putSerializable("exception", exc);
        params.putParcelable("start_params", bundle);
        return VpnResult.addTrackingParamsToException(exc, credentialsSource.context.getContentResolver().call(CredentialsContentProvider.getUri(credentialsSource.context), "reporting_params", (String) null, params));
    }
}
