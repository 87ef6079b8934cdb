package app.vpn;

import a4.i_2;
import a4.k_2;
import calls.PendingCall;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import service.ServiceLink;

import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.ConnectionTester;
import unified.vpn.sdk.HttpReporter;

/**
 * One continuation type serving four roles picked by kind; target must be the type the matching
 * case casts to.
 */
public final class ResultContinuation2 implements i_2 {
    public final int kind;
    public final Object target;

    public ResultContinuation2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // a4.i_2
    public final Object a(k_2 task) {
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.target;
                BaseException error = null;
                // A cancelled task is reported to onError as a BaseException that wraps a
                // CancellationException.
                if (task.l()) {
                    CancellationException cancellationException = new CancellationException();
                    error = new BaseException(cancellationException);
                } else if (task.j() == null) {
                    // A task with no error and a null result makes no callback at all.
                    if (task.k() != null) {
                        resultCallback.onSuccess(((ConnectionTester.Result) task.k()).first, ((ConnectionTester.Result) task.k()).second);
                    }
                    return null;
                } else {
                    Exception j = task.j();
                    // A BaseException error is passed on as it is; any other exception is wrapped
                    // once.
                    if (j instanceof BaseException) {
                        error = (BaseException) j;
                    } else {
                        error = new BaseException(j);
                    }
                }
                resultCallback.onError(error);
                return null;
            case 1:
                CredentialsPayload credentialsPayload = (CredentialsPayload) this.target;
                // A failed task rethrows its own error unwrapped; otherwise the task's result is
                // dropped and the captured payload is returned.
                if (task.n()) {
                    throw rethrow(task.j());
                }
                return credentialsPayload;
            case 2:
                HttpReporter reporter = (HttpReporter) this.target;
                TaggedLogger logger = HttpReporter.LOGGER;
                Objects.requireNonNull(reporter);
                // A null or false result short-circuits into an already-finished task holding an
                // empty body with status 200, so no call is queued.
                if (task.k() == null || !((Boolean) task.k()).booleanValue()) {
                    return k_2.i(new HttpResponseData("", 200));
                }
                ServiceLink link = reporter.serviceLink;
                Objects.requireNonNull(link);
                PendingCall call = new PendingCall(11);
                ((ServiceCallbacks) link.callbacks).enqueue(call);
                // The continuation runs on the reporter's own executor, not on the task library's
                // default one.
                return call.task().e(new ContinuationFunction(reporter, 2), reporter.executor, null);
            default:
                ((CompletableCallback) this.target).onComplete();
                return null;
        }
    }

    // Rethrows the task's error without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without being declared; the return
        // type exists only so callers can write throw.
        throw (T) thrown;
    }
}
