/*
 * Continuation on the retry policy's decision about a failed attempt. It either returns the failed
 * task unchanged or starts the next attempt through VpnSdk.start with the same arguments and
 * attempt + 1. The attempt counter starts at zero.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.VpnSdk;

/**
 * After the retry policy has judged a failed attempt: a yes with attempts left starts the next one, else the failed task stands.
 */
public final class RetryAttempt implements Continuation<Boolean, Task<Object>> {
    private final VpnSdk vpnSdk;
    private final String operationName;
    private final int attempt;
    private final int maxAttempts;
    private final Exception error;
    private final String argument;
    private final String extraArgument;
    private final VpnSdk.ConnectionInfo connectionInfo;
    private final VpnSdk.RetryPolicy retryPolicy;
    private final Task<Object> failed;

    public RetryAttempt(VpnSdk vpnSdk, String operationName, int attempt, int maxAttempts, Exception error, String argument, String extraArgument,
                        VpnSdk.ConnectionInfo connectionInfo, VpnSdk.RetryPolicy retryPolicy, Task<Object> failed) {
        this.vpnSdk = vpnSdk;
        this.operationName = operationName;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.error = error;
        this.argument = argument;
        this.extraArgument = extraArgument;
        this.connectionInfo = connectionInfo;
        this.retryPolicy = retryPolicy;
        this.failed = failed;
    }

    @Override
    public Task<Object> then(Task<Boolean> decision) {
        // A faulted or cancelled decision counts as no retry, just like false.
        boolean retry = !decision.isFaulted() && !decision.isCancelled() && Boolean.TRUE.equals(decision.getResult());
        // With maxAttempts 3, attempts 0 and 1 may retry, while attempt 2 stops because 2 + 1 >=
        // 3, so start runs at most 3 times.
        if (!retry || attempt + 1 >= maxAttempts) {
            VpnSdk.LOGGER.debug(null, "%s failed after %d attempts", operationName, attempt + 1);
            return failed;
        }
        VpnSdk.LOGGER.debug(error, "%s retry %d", operationName, attempt + 1);
        // The new start gets the same policy and limit, so its failure comes back through this
        // check with the counter raised.
        return vpnSdk.start(argument, extraArgument, connectionInfo, retryPolicy, attempt + 1, maxAttempts);
    }
}
