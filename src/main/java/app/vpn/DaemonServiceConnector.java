/*
 * Binds lazily to the daemon service and runs a request once binding settles. The first call
 * creates a TaskCompletionSource and connection and binds with auto-create. Later calls reuse the
 * same task, whether pending or finished. Every call chains a ServiceCallTask with the code,
 * bundle and callback.
 */
package app.vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.UnknownServiceException;

import bolts.TaskCompletionSource;
import unified.vpn.sdk.DaemonBinder;
import unified.vpn.sdk.DaemonsService;
import unified.vpn.sdk.ServiceStartCallback;

public class DaemonServiceConnector {
    public final DaemonBinder service;

    public DaemonServiceConnector(Context context) {
        this.service = new DaemonBinder(context);
    }

    public void bindAndRun(int code, Bundle bundle, ServiceStartCallback serviceCallback) {
        DaemonBinder binder = this.service;
        bolts.Task task;
        bound: {
            // A null holder means no binding exists yet. A non-null holder is reused even if its
            // task already completed or faulted.
            if (binder.result == null) {
                TaggedLogger log = DaemonBinder.LOG;
                log.debug(null, "bindService is null");
                binder.result = new TaskCompletionSource();
                binder.connection = binder.new Connection(null);
                Intent intent = new Intent(binder.context, DaemonsService.class);
                // On failure the holder is cleared so the next call tries to bind again.
                if (!binder.context.bindService(intent, binder.connection, Context.BIND_AUTO_CREATE)) {
                    binder.result = null;
                    log.debug(null, "return task with error");
                    // A refused bind still reaches the ServiceCallTask, which then receives a task
                    // faulted with UnknownServiceException.
                    task = bolts.Task.forError(new UnknownServiceException());
                    break bound;
                }
            }
            bolts.Task current = (bolts.Task) binder.result.getTask();
            DaemonBinder.LOG.debug(null, "return service task %s result: %s error: %s", current, current.getResult(), ((bolts.Task) binder.result.getTask()).getError());
            task = (bolts.Task) binder.result.getTask();
        }
        // continueWith runs the ServiceCallTask whether the task succeeded, faulted or was
        // cancelled.
        task.continueWith(new ServiceCallTask(code, bundle, serviceCallback));
    }
}
