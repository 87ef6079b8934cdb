/*
 * Retry condition that tells the retry helper whether to try again after a failure and gives its
 * answer as an already completed task. It allows a retry for every error except an unknown-host
 * failure inside a request error, which is retried only while the attempt index is 0.
 */
package app.vpn;

import java.net.UnknownHostException;

import unified.vpn.sdk.NetworkHandler;
import unified.vpn.sdk.NetworkRelatedException;

public final class NetworkErrorHandler implements unified.vpn.sdk.RetryHelper.Condition {
    public static final NetworkErrorHandler INSTANCE = new NetworkErrorHandler();

    @Override // unified.vpn.sdk.RetryHelper.Condition
    public final bolts.Task shouldRetry(int i, Throwable th) {
        VpnResult unWrap = VpnResult.unWrap(VpnResult.cast(th));
        TaggedLogger networkLogger = NetworkHandler.LOGGER;
        networkLogger.debug(th, "Will handleNetwork with");
        Boolean bool = Boolean.TRUE;
        if (unWrap instanceof NetworkRelatedException) {
            Throwable cause = ((NetworkRelatedException) unWrap).getCause();
            if (cause instanceof RequestException) {
                // The error must be a NetworkRelatedException wrapping a RequestException that
                // wraps an UnknownHostException. That case gives TRUE for i=0 and FALSE for i=1 or
                // more.
                if ((((RequestException) cause).getCause() instanceof UnknownHostException) && i >= 1) {
                    bool = Boolean.FALSE;
                }
            }
        }
        return bolts.Task.forResult(bool);
    }
}
