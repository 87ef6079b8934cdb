/*
 * One continuation class serves three bolts steps, chosen by kind, with first and second holding
 * that step's two inputs. Kind 0 starts a connect from the params' config token and reports the
 * outcome to a callback. Kind 1 passes device info through a list of inflated interceptors. Any
 * other kind finishes a connect task by reporting a fault, a cancellation or success, and
 * releasing its lifecycle.
 */
package app.vpn;

import java.util.List;
import java.util.Objects;

import reflection.ClassInflator;
import unified.vpn.sdk.ConnectParams;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.RemoteConfigLoader;
import unified.vpn.sdk.ServiceLifecycle;

public final class ConnectContinuation implements bolts.Continuation {
    /**
     * Only 0 and 1 are matched exactly, and every other value takes the finishing branch, so first
     * and second must fit the casts of the branch that kind selects.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ConnectContinuation(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (this.kind) {
            case 0:
                ConnectParams connectParams = (ConnectParams) this.first;
                TypedCallback connectCallback = (TypedCallback) this.second;
                RemoteConfigLoader sdkConfig = (RemoteConfigLoader) connectParams.config;
                PlaceholderToken placeholderToken = sdkConfig.token;
                Objects.requireNonNull(placeholderToken);
                // The token work runs in the background, then the config step runs on success, and
                // the outcome is delivered to the callback on the params' executor.
                return bolts.Task.callInBackground(new DeferredValue(placeholderToken, 1)).onSuccessTask(new SwitchTask(sdkConfig, 2)).continueWith(auth.CallbackContinuations.forCallback(connectCallback), connectParams.executor);
            case 1:
                HydraCredentialsSource credentialsSource = (HydraCredentialsSource) this.first;
                DeviceInfo deviceInfo = (DeviceInfo) this.second;
                TaggedLogger logger = HydraCredentialsSource.LOG;
                Objects.requireNonNull(credentialsSource);
                // The antecedent result is taken as a list of ClassSpec, and a null list returns
                // deviceInfo unchanged.
                List list = (List) task.getResult();
                if (list != null) {
                    for (ClassSpec descriptor : (List<ClassSpec>) list) {
                        try {
                            // Each interceptor receives the previous one's output, so list order
                            // matters. One throwing IllegalStateException is logged and skipped,
                            // keeping the value built so far. For example, with three specs where
                            // the second throws, the result is the first's output passed through
                            // the third.
                            deviceInfo = ((ServiceBuilderInterceptor) ClassInflator.INSTANCE.inflate(descriptor)).applyBuilder(credentialsSource.context, deviceInfo);
                        } catch (IllegalStateException e) {
                            logger.error(e, "");
                        }
                    }
                }
                return bolts.Task.forResult(deviceInfo);
            default:
                ConnectTask connectTask = (ConnectTask) this.first;
                CompletionCallback connectionCallback = (CompletionCallback) this.second;
                Objects.requireNonNull(connectTask);
                // The lifecycle is released in all three outcomes: after reportError on a fault,
                // and before onDone on success.
                if (task.isFaulted()) {
                    connectTask.reportError(VpnResult.cast(task.getError()), new DelegatingConnectionListener(connectTask, connectionCallback));
                    ((ServiceLifecycle) connectTask.lifecycle).release();
                } else if (task.isCancelled()) {
                    VpnResult canceled = VpnResult.vpnConnectCanceled();
                    connectionCallback.onStatus(canceled);
                    ((ServiceLifecycle) connectTask.lifecycle).release();
                    // A cancellation becomes a task faulted with the canceled result, so later
                    // continuations see an error instead of a cancelled task.
                    task = bolts.Task.forError(canceled);
                } else {
                    ((ServiceLifecycle) connectTask.lifecycle).release();
                    connectionCallback.onDone();
                }
                return task;
        }
    }
}
