/*
 * Final step of a VPN stop sequence. It logs any error from the prior task, then either ends the
 * session and moves to IDLE, or marks the state holder DISCONNECTING and moves to PAUSED. It then
 * clears the service's stopTask and returns the pause flag.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.ConnectionSession;

public final class StopSequenceTask implements Continuation<Boolean, Boolean> {

	public final boolean moveToPause;
	public final ConnectTask vpnService;

	public StopSequenceTask(ConnectTask vpnService, boolean moveToPause) {
		this.vpnService = vpnService;
		this.moveToPause = moveToPause;
	}

	@Override
	public final Boolean then(Task<Boolean> task) {
		// A failure is only logged; the state change below still runs.
		if (task.isFaulted()) {
			vpnService.logger.errorWithMessage(null, "Stop error: %s message: %s cancelled: %s", task.getError(), task.getError().getMessage(), task.isCancelled());
		}
		vpnService.logger.debug(null, "Event connection end details sent, notify callbacks; moveToPause: %b", moveToPause);
		VpnState nextState;
		if (!moveToPause) {
			ConnectionSession session = vpnService.session;
			session.end();
			nextState = VpnState.IDLE;
		} else {
			VpnStateHolder stateHolder = vpnService.stateHolder;
			VpnState disconnecting = VpnState.DISCONNECTING;
			// The holder is set under its own monitor before changeState reports PAUSED.
			synchronized (stateHolder) {
				stateHolder.state = disconnecting;
			}
			nextState = VpnState.PAUSED;
		}
		vpnService.changeState(nextState, false);
		// stopTask is cleared only after the state change, so it stays set until the sequence has
		// finished.
		vpnService.stopTask = null;
		vpnService.logger.debug(null, "Finish stop VPN commands sequence with moveToPause: %b", moveToPause);
		return moveToPause;
	}

}
