package unified.vpn.sdk;

import app.vpn.VpnStateHolder;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service starter; stateHolder holds the state and the session (ConnectionAttemptId) of the start. */
public class ServiceStarter {
    public final VpnStateHolder stateHolder;

    public ServiceStarter(VpnStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }
}
