/*
 * Continuation whose behaviour depends on kind. Kind 0 reports the outcome of a connection test to
 * a ResultCallback. Kind 1 passes a credentials payload through unless the task failed. Kind 2
 * asks the service for servers when the task's result is true. Any other kind calls onDone on a
 * CompletionCallback. Only kind 2 returns a task, so it fits continueWithTask chains; the other
 * kinds return plain values.
 */
package app.vpn;

import calls.PendingCall;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import service.ServiceLink;

import unified.vpn.sdk.ConnectionTester;
import unified.vpn.sdk.RemoteConfigLoader;

public final class ResultContinuation2 implements bolts.Continuation {
    public final int kind;
    public final Object target;

    public ResultContinuation2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.target;
                BaseException error = null;
                // Cancellation is checked first and is reported as a BaseException that wraps a
                // new CancellationException.
                if (task.isCancelled()) {
                    CancellationException cancellationException = new CancellationException();
                    error = new BaseException(cancellationException);
                } else if (task.getError() == null) {
                    // When the task succeeds with a null result, neither onSuccess nor onError is
                    // called.
                    if (task.getResult() != null) {
                        resultCallback.onSuccess(((ConnectionTester.Result) task.getResult()).first, ((ConnectionTester.Result) task.getResult()).second);
                    }
                    return null;
                } else {
                    Exception cause = task.getError();
                    // An error that is already a BaseException is passed on as it is; any other
                    // error is wrapped.
                    if (cause instanceof BaseException) {
                        error = (BaseException) cause;
                    } else {
                        error = new BaseException(cause);
                    }
                }
                resultCallback.onError(error);
                return null;
            case 1:
                CredentialsPayload credentialsPayload = (CredentialsPayload) this.target;
                // A faulted task rethrows its original exception unchanged, so the next
                // continuation sees that error and not a wrapper.
                if (task.isFaulted()) {
                    throw rethrow(task.getError());
                }
                return credentialsPayload;
            case 2:
                RemoteConfigLoader reporter = (RemoteConfigLoader) this.target;
                Objects.requireNonNull(reporter);
                // A null or false result skips the service call and gives an already finished task
                // that holds an empty response with status 200.
                if (task.getResult() == null || !((Boolean) task.getResult()).booleanValue()) {
                    return bolts.Task.forResult(new HttpResponseData("", 200));
                }
                ServiceLink link = reporter.serviceLink;
                Objects.requireNonNull(link);
                PendingCall<HttpResponseData> call = new PendingCall<>(11);
                ((ServiceCallbacks) link.callbacks).requestServers(call);
                // The continuation that handles the response runs on the reporter's executor.
                return call.task().continueWith(new ContinuationFunction(reporter, 2), reporter.executor);
            default:
                ((CompletionCallback) this.target).onDone();
                return null;
        }
    }

    // Rethrows the task's error without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Execution never returns from here. The RuntimeException return type lets callers write
        // throw rethrow(e), which satisfies the compiler's flow checks.
        throw (T) thrown;
    }
}
