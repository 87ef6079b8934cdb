/*
 * Kind 0 runs DelegatingCallback.execute for a SyncDependencies under its SyncGuard's runCritical.
 * Every other kind starts a FirebaseMessaging sync when auto-init is enabled.
 */
package app.sync;

import com.google.firebase.messaging.FirebaseMessaging;

import guard.SyncGuard;

/**
 * Runs one of two actions on the held target, selected by {@code kind}.
 */
public final class DeferredTask implements Runnable {

    public final int kind;

    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SyncDependencies deps = (SyncDependencies) target;
                SyncGuard connector = deps.connector;
                // The callback's execute reports every active context to the listener with attempt
                // 1.
                SyncGuard.GuardedWork callback = new DelegatingCallback(deps);
                connector.runCritical(callback);
                break;
            }
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                // With auto-init disabled, no sync is started.
                if (messaging.autoInit.isEnabled()) {
                    messaging.startSyncIfNecessary();
                }
                break;
            }
        }
    }
}
