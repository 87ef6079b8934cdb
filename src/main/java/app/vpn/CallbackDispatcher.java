/*
 * Forwards a bolts task's outcome to a TypedCallback, choosing the handling by kind. Kind 0
 * reports success or error and still passes the result on, or rethrows the error, to the next
 * continuation. Every other kind reports the outcome, casts the result to TransportResponse and
 * ends the chain with null.
 */
package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.TransportResponse;

public final class CallbackDispatcher implements bolts.Continuation {

    // Selects which of the result handlers below is applied
    public final int kind;
    public final TypedCallback callback;

    public CallbackDispatcher(TypedCallback callback, int kind) {
        this.kind = kind;
        this.callback =  callback;
    }

    @Override
    public final Object then(bolts.Task task) {
        try {
            switch (kind) {
                case 0:
                    TypedCallback callback2 = this.callback;
                    try {
                        if (task.isFaulted()) {
                            // Throwing the task's error sends it to the catch below, so onError
                            // runs once and the same error is then rethrown.
                            throw task.getError();
                        }
                        Object result = task.getResult();
                        // A null result throws NullPointerException, which also reaches onError
                        // rather than onSuccess.
                        Objects.requireNonNull(result, (String) null);
                        callback2.onSuccess(result);
                    }  catch (Throwable e) {
                        callback2.onError(VpnResult.cast(e));
                        throw e;
                    }
                    // Reached only on success; returning the result lets later continuations see
                    // it.
                    return task.getResult();
                case 1:
                    TypedCallback callback = this.callback;
                    if (task.isFaulted()) {
                        callback.onError(VpnResult.cast(task.getError()));
                        return null;
                    }
                    TransportResponse subscription = (TransportResponse) task.getResult();
                    Objects.requireNonNull(subscription, (String) null);
                    callback.onSuccess(subscription);
                    return null;
                default:
                    TypedCallback callback0 = this.callback;
                    if (task.isFaulted()) {
                        callback0.onError(VpnResult.cast(task.getError()));
                        return null;
                    }
                    TransportResponse subscription2 = (TransportResponse) task.getResult();
                    Objects.requireNonNull(subscription2, (String) null);
                    callback0.onSuccess(subscription2);
                    return null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping, since then() declares no
     * checked exceptions; the erased generic cast lets the compiler accept it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
