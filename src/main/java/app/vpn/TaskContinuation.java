/*
 * Continuation that performs one of four unrelated follow-ups chosen by kind: report a task's
 * outcome to a TypedCallback, store an IP detection result, read the connect task's current state,
 * or pass always-on start arguments on once the service is ready. The target is cast to the type
 * each kind expects. Throwables leave then unchecked through rethrow, keeping their original type.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

public final class TaskContinuation implements Continuation {
    public final int kind;
    public final Object target;

    public TaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // bolts.Continuation
    public final Object then(Task task) {
        try {
            Object obj = this.target;
            switch (this.kind) {
                case 0:
                    TypedCallback resultCallback = (TypedCallback) obj;
                    try {
                        // A fault is thrown so that both it and any exception from onSuccess reach
                        // onError, and is then rethrown so this continuation fails too. A
                        // cancelled task reaches onSuccess with a null result.
                        if (task.isFaulted()) {
                            throw task.getError();
                        }
                        resultCallback.onSuccess(task.getResult());
                    } catch (Throwable th) {
                        resultCallback.onError(VpnResult.cast(th));
                        throw th;
                    }
                    // On success the original result passes through unchanged.
                    return task.getResult();
                case 1:
                    IpDetector ipDetector = (IpDetector) obj;
                    // getClass() here throws NullPointerException when the target is null.
                    ipDetector.getClass();
                    Object result = task.getResult();
                    // Only a non-null result replaces result, so a null task result keeps the
                    // previous state; the return value may still be null.
                    if (result != null) {
                        ipDetector.result = (IpDetector.IpResult) task.getResult();
                    }
                    return (IpDetector.IpResult) task.getResult();
                case 2:
                    // The incoming task is ignored; the result is whatever state the holder has
                    // when this runs.
                    return ((unified.vpn.sdk.ConnectTask) obj).stateHolder.getState();
                default:
                    unified.vpn.sdk.AlwaysOnComponent alwaysOnHandler = (unified.vpn.sdk.AlwaysOnComponent) obj;
                    alwaysOnHandler.getClass();
                    try {
                        unified.vpn.sdk.StartArguments startArguments = (unified.vpn.sdk.StartArguments) task.getResult();
                        if (startArguments != null) {
                            alwaysOnHandler.logger.debug(null, "Got start arguments %s", startArguments);
                            // ResultDispatcher runs only after serviceReady's task completes,
                            // whatever its outcome.
                            alwaysOnHandler.serviceReady.getTask().continueWith(new ResultDispatcher(startArguments, 6));
                        } else {
                            alwaysOnHandler.logger.debug(null, "No start arguments for vpn always on");
                        }
                    } catch (Throwable th2) {
                        // Errors here, including a result of the wrong type, are only logged, and
                        // this branch still returns null.
                        alwaysOnHandler.logger.errorWithMessage(th2, "");
                    }
                    return null;
            }
        } catch (Throwable th) {
            // Rethrown without wrapping, so the caller sees the original throwable rather than a
            // RuntimeException around it.
            throw rethrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
