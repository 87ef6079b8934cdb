package app.vpn;

/**
 * The stop of a start that still waits for the VPN permission: no tunnel is up yet, so nothing is
 * disconnected (the stop's cancel of the start token ends the request); the stop ends with its
 * pause flag.
 */
public final class PermissionStopContinuation implements bolts.Continuation {
    public final unified.vpn.sdk.ConnectTask service;
    public final boolean pause;

    public PermissionStopContinuation(unified.vpn.sdk.ConnectTask service, boolean pause) {
        this.service = service;
        this.pause = pause;
    }

    /**
     * The result is the pause flag, whatever the task before it ended with.
     */
    @Override
    public final Object then(bolts.Task task) {
        service.logger.debug(null, "stop while asking for the vpn permission");
        return pause;
    }
}
