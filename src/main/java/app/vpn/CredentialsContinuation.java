package app.vpn;

/**
 * Continuation picked by kind: 0 takes the cached credentials (or none) to the server check or a
 * fresh fetch, then stores them; 1 passes the checked credentials on once the check succeeded.
 */
public final class CredentialsContinuation implements bolts.Continuation {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CredentialsContinuation(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 1 needs no payload, so it is left null.
     */
    public CredentialsContinuation(Object target, int kind) {
        this(target, null, kind);
    }

    @Override
    public final Object then(bolts.Task task) throws Exception {
        if (this.kind == 0) {
            unified.vpn.sdk.CredentialsManager manager = (unified.vpn.sdk.CredentialsManager) this.target;
            unified.vpn.sdk.ConnectRequest request = (unified.vpn.sdk.ConnectRequest) this.payload;
            // The check and the store both run on the manager's executor. The incoming task goes
            // to AuthTask whether or not it faulted.
            return task.continueWithTask(new AuthTask(manager.api, request, 0), manager.executor)
                    .continueWith(new CredentialsStoreTask(manager, request), manager.executor);
        }
        // Kind 1 rethrows the check's error. On success it returns target and ignores the task's
        // result.
        if (task.isFaulted()) {
            throw task.getError();
        }
        return this.target;
    }
}
