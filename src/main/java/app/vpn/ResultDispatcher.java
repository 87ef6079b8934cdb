package app.vpn;

import android.os.Bundle;

import unified.vpn.sdk.CredentialsResponse;

public final class ResultDispatcher implements bolts.Continuation {
    // Selects which of the result handlers below is applied
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final Object then(bolts.Task result) throws Exception {
        switch (kind) {
            case 0:
                unified.vpn.sdk.SessionSource source = (unified.vpn.sdk.SessionSource) this.target;
                // Kind 0 wraps the task's Session in a new SessionRequest with source.context and source.executor.
                return new SessionRequest(source.context, (Session) result.getResult(), source.executor, null);
            case 1:
                unified.vpn.sdk.RemoteResultListener listener = (unified.vpn.sdk.RemoteResultListener) this.target;
                // Kind 1 reports failure through onFailure and success through onComplete, never both.
                if (result.isFaulted()) {
                    listener.onFailure(new ProfileParcel(VpnResult.cast(result.getError())));
                } else {
                    listener.onComplete();
                }
                return null;
            case 2:
                Exception exc = (Exception) result.getResult();
                return VpnResult.handleTrackingException(exc, (Bundle) this.target);
            case 3:
                unified.vpn.sdk.ConfigObjectHolder refreshTask = (unified.vpn.sdk.ConfigObjectHolder) this.target;
                // Lock on refreshTask so object is replaced atomically with other synchronized users.
                synchronized (refreshTask) {
                    refreshTask.object = refreshTask.maker.make((ClassSpec) result.getResult());
                }
                return null;
            case 6: {
                // The always-on start: the kept start's arguments run on the service once it is up.
                unified.vpn.sdk.StartArguments start = (unified.vpn.sdk.StartArguments) this.target;
                ((unified.vpn.sdk.ConnectTask) result.getResult()).start(start.virtualLocation, start.reason, false, start.policy, start.extras, CompletionCallback.NONE);
                return null;
            }
            default:
                unified.vpn.sdk.ConnectionInfo.Builder builder = (unified.vpn.sdk.ConnectionInfo.Builder) this.target;
                CredentialsResponse response = (CredentialsResponse) result.getResult();
                // A null response leaves builder.response unchanged; the builder is returned either way.
                if (response != null) {
                    builder.response = response;
                }
                return builder;
        }
    }
}
