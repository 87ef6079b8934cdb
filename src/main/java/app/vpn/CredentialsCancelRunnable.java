/*
 * Cancels a pending credentials task when run; kind 0 also logs the cancellation, and every other
 * kind cancels without logging. trySetCancelled leaves a task that has already completed as it is
 * instead of throwing.
 */
package app.vpn;

import unified.vpn.sdk.CredentialsContentProvider;

public final class CredentialsCancelRunnable implements Runnable {
    public final int kind;
    public final bolts.TaskCompletionSource loader;

    public CredentialsCancelRunnable(bolts.TaskCompletionSource loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CredentialsContentProvider.LOGGER.debug(null, "Cancelled loading credentials");
                this.loader.trySetCancelled();
                return;
            }
            default: {
                this.loader.trySetCancelled();
                return;
            }
        }
    }
}
