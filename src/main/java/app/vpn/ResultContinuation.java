/*
 * Covers four steps selected by kind, and casts the two untyped fields according to that kind.
 * Kind 0 logs received carrier credentials and any error, kind 1 chains config loading into
 * credential building, and kind 2 pushes a received session state to the state controller. Every
 * other kind stores the loaded credentials on the connect task and in a capture. Kinds 0 and 2
 * always return null, so neither passes a result or an error on to the next step.
 */
package app.vpn;

import java.util.Objects;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import tasks.SessionUpdateCallable;
import unified.vpn.sdk.CarrierCredentialsLoader;
import unified.vpn.sdk.ConnectRequest;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.DeviceInfo;
import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.SessionState;
import unified.vpn.sdk.VpnStateController;

public final class ResultContinuation implements Continuation {
        public final int kind;
        public final Object first;
        public final Object second;

        public ResultContinuation(Object first, Object second, int kind) {
            this.kind = kind;
            this.first = first;
            this.second = second;
        }

        @Override
        public final Object then(Task task) {
            switch (this.kind) {
                case 0:
                    CarrierCredentialsLoader credentialsLoader = (CarrierCredentialsLoader) this.first;
                    ConnectRequest connectRequest = (ConnectRequest) this.second;
                    CarrierCredentialsLoader.LOGGER.debug(null, "Got credentials for carrier: %s request: %s", credentialsLoader.backend.getCarrierId(), connectRequest.toString());
                    // A faulted task has a null result, so in that case only the error is logged
                    // below.
                    CredentialsPayload credentialsPayload = (CredentialsPayload) task.getResult();
                    if (credentialsPayload != null) {
                        CarrierCredentialsLoader.LOGGER.debug(null, credentialsPayload.toString());
                    }
                    if (task.getError() != null) {
                        CarrierCredentialsLoader.LOGGER.error(task.getError());
                        return null;
                    }
                    return null;
                case 1:
                    // Kind 1 loads config on the context's executor, then chains credential
                    // building for the given device info.
                    HydraCredentialsSource hydraCredentialsSource = (HydraCredentialsSource) this.first;
                    DeviceInfo deviceInfo = (DeviceInfo) this.second;
                    unified.vpn.sdk.SdkContext sdkContext = hydraCredentialsSource.sdkContext;
                    Objects.requireNonNull(sdkContext);
                    return Task.call(new ExtraConfigCallable(sdkContext, 1), sdkContext.executor).continueWithTask(new ConnectContinuation(hydraCredentialsSource, deviceInfo, 1));
                case 2:
                    VpnStateController stateController = (VpnStateController) this.first;
                    StateParcelable stateParcelable = (StateParcelable) this.second;
                    Objects.requireNonNull(stateController);
                    SessionState sessionState = (SessionState) task.getResult();
                    if (sessionState != null) {
                        // The update runs on the controller's executor and its task is not
                        // awaited; a null state skips the update.
                        Task.call(new SessionUpdateCallable(stateController, sessionState, stateParcelable.state, 1), stateController.executor);
                        return null;
                    }
                    return null;
                default:
                    ConnectTask connectTask = (ConnectTask) this.first;
                    Capture capture = (Capture) this.second;
                    Objects.requireNonNull(connectTask);
                    // A null credentials result throws NullPointerException here, before anything
                    // is stored.
                    CredentialsResult credentialsResult = (CredentialsResult) task.getResult();
                    Objects.requireNonNull(credentialsResult);
                    connectTask.credentials = credentialsResult;
                    connectTask.logger.debug(null, "Got credentials %s", credentialsResult);
                    // The capture makes the credentials readable outside this continuation, and
                    // the antecedent task itself is returned unchanged as the result.
                    capture.set(credentialsResult);
                    return task;
            }
        }
    }
