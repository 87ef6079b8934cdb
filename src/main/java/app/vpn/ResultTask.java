/*
 * Continuation whose kind decides how the target is used. Kind 0 copies the prior task's outcome
 * into a TaskSource. Any other kind treats the target as a ConfigWatcher and reloads remote config
 * when the prior task yielded TRUE.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

import tasks.TaskSource;

import unified.vpn.sdk.UnifiedCore;

public final class ResultTask implements Continuation {

    public final int kind;
    public final Object target;

    public ResultTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0:
                TaskSource source = (TaskSource) target;
                // Fault is checked before cancellation. Only a task that is neither faulted nor
                // cancelled passes its result on.
                if (task.isFaulted()) {
                    source.setError(task.getError());
                } else if (task.isCancelled()) {
                    source.setCancelled();
                } else {
                    source.setResult(task.getResult());
                }
                return null;
            default:
                ConfigWatcher watcher = (ConfigWatcher) target;
                // The reload's completion is handled on the UI thread by a WatcherContinuation for
                // the same watcher.
                if (task.getResult() == Boolean.TRUE) {
                    ((UnifiedCore.ConfigCallback) watcher.callback).core.remoteLoader.load().continueWith(new WatcherContinuation(watcher, 2), Task.UI_THREAD_EXECUTOR, null);
                }
                return null;
        }
    }

}
