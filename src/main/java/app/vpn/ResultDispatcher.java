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
                unified.vpn.sdk.r1_2 source = (unified.vpn.sdk.r1_2) this.target;
                // Kind 0 wraps the task's Session in a new SessionRequest with source.c and source.e.
                return new SessionRequest(source.c, (Session) result.getResult(), source.e, null);
            case 1:
                unified.vpn.sdk.f0_2 listener = (unified.vpn.sdk.f0_2) this.target;
                // Kind 1 reports failure through w2 and success through onComplete, never both.
                if (result.isFaulted()) {
                    listener.w2(new ProfileParcel(VpnResult.cast(result.getError())));
                } else {
                    listener.onComplete();
                }
                return null;
            case 2:
                Exception exc = (Exception) result.getResult();
                return VpnResult.handleTrackingException(exc, (Bundle) this.target);
            case 3:
                unified.vpn.sdk.c2_2 refreshTask = (unified.vpn.sdk.c2_2) this.target;
                // Lock on refreshTask so E is replaced atomically with other synchronized users.
                synchronized (refreshTask) {
                    refreshTask.E = refreshTask.D.a((ClassSpec) result.getResult());
                }
                return null;
            case 6: {
                // The always-on start: the kept start's arguments run on the service once it is up.
                unified.vpn.sdk.r2_2 start = (unified.vpn.sdk.r2_2) this.target;
                ((unified.vpn.sdk.ConnectTask) result.getResult()).i(start.virtualLocation, start.reason, false, start.policy, start.extras, CompletionCallback.NONE);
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
