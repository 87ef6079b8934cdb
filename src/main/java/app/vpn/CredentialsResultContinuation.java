package app.vpn;

import unified.vpn.sdk.SwitchableCredentialsSource;

/**
 * After the listeners were told, loads the server's credentials from its transport's source; the
 * returned task ends with the answer (tagged by CredentialsCallback) or the tagged error.
 */
public final class CredentialsResultContinuation implements bolts.Continuation<Object, bolts.Task<Object>> {
    public final int kind;
    public final SwitchableCredentialsSource source;
    public final ServerInfo server;

    public CredentialsResultContinuation(SwitchableCredentialsSource source, ServerInfo server, int kind) {
        this.kind = kind;
        this.source = source;
        this.server = server;
    }

    @Override
    @SuppressWarnings("unchecked")
    public bolts.Task<Object> then(bolts.Task<Object> task) {
        if (task.isFaulted()) {
            // An earlier error passes through, and the load is not started.
            return bolts.Task.forError(task.getError());
        }
        bolts.TaskCompletionSource<Object> result = new bolts.TaskCompletionSource<>();
        // The returned task ends only when the callback completes it; if load never calls back,
        // the task never ends.
        source.load(server, (TypedCallback) new CredentialsCallback(source, server, result));
        return result.getTask();
    }
}
