package app.vpn;

import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.ConnectTask;

/** After the VPN permission is granted, the service moves on to connecting the VPN. */
public final class ServiceStep implements Continuation {
    public final ConnectTask service;
    public final int kind;

    public ServiceStep(ConnectTask service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /**
     * The state changes even when the task before failed or was cancelled. That task's result is
     * passed on as is.
     */
    @Override
    public Object then(Task task) {
        service.changeState(VpnState.CONNECTING_VPN, false);
        return task.getResult();
    }
}
