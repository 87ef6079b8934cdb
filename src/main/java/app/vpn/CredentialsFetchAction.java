/*
 * Continuation that runs after a server lookup task finishes. If the lookup failed, it rethrows
 * the error. Otherwise it starts the credentials chain: collect the stored patcher configs on the
 * SDK executor, distribute credentials for the key on the source's executor, then continue with
 * the result continuation built from the ServerInfo.
 */
package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.SwitchableCredentialsSource;

public final class CredentialsFetchAction implements bolts.Continuation {
    public final SwitchableCredentialsSource credentials;

    public final String key;

    public final boolean refresh;

    public CredentialsFetchAction(SwitchableCredentialsSource credentials, String key, boolean refresh) {
        this.credentials = credentials;
        this.key = key;
        this.refresh = refresh;
    }

    @Override
    public Object then(bolts.Task task) {
        Object ret;
        SwitchableCredentialsSource credentials = this.credentials;
        String key = this.key;
        boolean refresh = this.refresh;
        // getClass makes a null credentials source throw NullPointerException here, before the
        // task is inspected.
        credentials.getClass();
        if (task.isFaulted()) {
            // The original throwable propagates unchanged, so the task bolts creates for this
            // continuation faults with that same error.
            throw sneakyThrow(task.getError());
        } else {
            ServerInfo serverInfo = (ServerInfo) task.getResult();
            // A null lookup result throws NullPointerException instead of starting the chain.
            Objects.requireNonNull(serverInfo, (String) null);
            // ConfigCollector with kind 1 returns the ClassSpec patcher list, which
            // CredentialsDistributor then receives as its input task.
            ret = bolts.Task.call(new ConfigCollector(credentials.sdkContext, 1), credentials.sdkContext.executor).continueWith(new CredentialsDistributor(credentials, key, refresh), SwitchableCredentialsSource.EXECUTOR).continueWithTask(new CredentialsResultContinuation(credentials, serverInfo, 2));
        }
        return ret;
    }

    // Rethrows the task's error without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
