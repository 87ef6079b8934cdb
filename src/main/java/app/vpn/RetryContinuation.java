/*
 * Bolts continuation that either passes a task's result through or schedules a retry. It captures
 * the SDK, operation name, retry policy, attempt counters, arguments and connection info. On a
 * fault it asks the policy whether to go on. It then chains a RetryAttempt onto the SDK executor,
 * built from that same state plus the error and the failed task. Cancellation ends the chain with
 * a CancellationException and no retry.
 */
package app.vpn;

import java.util.concurrent.CancellationException;
import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.VpnSdk;

public final class RetryContinuation implements Continuation {

    public final VpnSdk vpnSdk;

    public final String operationName;

    public final VpnSdk.RetryPolicy retryPolicy;

    public final int attempt;

    public final int maxAttempts;

    public final String argument;

    public final String extraArgument;

    public final VpnSdk.ConnectionInfo connectionInfo;

    public RetryContinuation(
            final VpnSdk vpnSdk,
            final String operationName,
            final VpnSdk.RetryPolicy retryPolicy,
            final int attempt,
            final int maxAttempts,
            final String argument,
            final String extraArgument,
            final VpnSdk.ConnectionInfo connectionInfo) {
        this.vpnSdk = vpnSdk;
        this.operationName = operationName;
        this.retryPolicy = retryPolicy;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.argument = argument;
        this.extraArgument = extraArgument;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public final Object then(final Task task) {
        // Read before branching. A cancelled task returns early, so on the retry path this is the
        // faulted task's error.
        final Exception error = task.getError();
        final Task result;
        if (!task.isFaulted() && !task.isCancelled()) {
            VpnSdk.LOGGER.debug(null, "%s returning result", operationName);
            // The result is rewrapped in a new completed task, so then() returns a Task on every
            // path.
            result = Task.forResult(task.getResult());
        } else {
            if (task.isFaulted()) {
                VpnSdk.LOGGER.error(task.getError());
            } else if (task.isCancelled()) {
                VpnSdk.LOGGER.debug(null, operationName + " cancelled");
                // Cancellation is not retried. The chain fails with a fresh CancellationException
                // rather than the original task.
                return Task.forError(new CancellationException());
            }
            // Ask the retry policy first, then run the next attempt on the SDK executor
            result = retryPolicy.evaluate(attempt, error).continueWithTask(
                    new RetryAttempt(vpnSdk, operationName, attempt, maxAttempts, error, argument, extraArgument,
                            connectionInfo, retryPolicy, task),
                    vpnSdk.executor, null);
        }
        return result;
    }
}
