/*
 * Continuation that, once a prior task completes, runs one of three steps chosen by kind, casting
 * target and argument differently in each branch. Kind 0 starts a VPN connection: it builds an
 * extras bundle from the start params, loads the profile on the SDK executor, and chains
 * StartVpnTask on success. Kind 1 turns the task's list of client infos into state-switch events
 * posted on the monitor's bus. Any other kind reports the finished task's outcome to a
 * CompletionCallback.
 */
package app.vpn;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.Objects;

import bolts.Continuation;
import bolts.Task;

public final class ActionTask implements Continuation {
	public final int kind;
	public final Object target;
	public final Object argument;

	public ActionTask(Object target, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final Object then(Task task) {
		switch (kind) {
			case 0: {
				unified.vpn.sdk.ClientVpn connectFlow = (unified.vpn.sdk.ClientVpn) target;
				unified.vpn.sdk.StartParams deviceInfo = (unified.vpn.sdk.StartParams) argument;
				Bundle createBundle = connectFlow.bundleParser.toExtras(deviceInfo, null,
						connectFlow.clientInfo, "4.1.2", false);
				unified.vpn.sdk.SdkContext sdkContext = connectFlow.sdkContext;
				unified.vpn.sdk.SdkClientInfo config = connectFlow.clientInfo;
				Objects.requireNonNull(sdkContext);
				// The incoming task is not read in this branch. The returned task completes only
				// after both ProfileLoader and StartVpnTask, and a fault or cancellation in the
				// loader skips StartVpnTask.
				Task profile = Task.call(new ProfileLoader(sdkContext, deviceInfo, config), sdkContext.executor);
				StartVpnTask startVpnTask = new StartVpnTask(connectFlow, deviceInfo,
						createBundle);
				return profile.onSuccessTask(startVpnTask);
			}
			case 1: {
				unified.vpn.sdk.StateSwitchMonitor stateMonitor = (unified.vpn.sdk.StateSwitchMonitor) target;
				Task argumentTask = (Task) argument;
				// argument is a task whose Long result is read here; a null or zero value turns
				// off the manual-connect branch below.
				Long manualConnect = (Long) argumentTask.getResult();
				Object result = task.getResult();
				List<unified.vpn.sdk.SdkClientInfo> statusInfo = (List<unified.vpn.sdk.SdkClientInfo>) result;
				if (statusInfo != null)
					for (unified.vpn.sdk.SdkClientInfo info : statusInfo) {
						VpnState state = (VpnState) stateMonitor.mapper.map(info.getCarrierId());
						if (state != null) {
							unified.vpn.sdk.StateSwitchMonitor.LOGGER.debug(null, "Post StateSwitchEvent for state: %s info: %s", state, info);
							unified.vpn.sdk.StateSwitchEvent stateSwitchEvent = new unified.vpn.sdk.StateSwitchEvent(Pair.create(state, info));
							stateMonitor.bus.post(stateSwitchEvent);
							// Only the first info whose carrier id maps to a state posts that
							// state, and the loop stops there.
							break;
						}
						// Each info with no mapped state posts CONNECTED while manualConnect is
						// set. Example: infos [a, b], where a is unmapped and b maps to S, with
						// manualConnect 5, post CONNECTED for a and then S for b.
						if (manualConnect != null && manualConnect.longValue() != 0) {
							TaggedLogger taggedLogger = unified.vpn.sdk.StateSwitchMonitor.LOGGER;
							Object[] args = new Object[3];
							args[0] = VpnState.CONNECTED;
							args[1] = info;
							args[2] = manualConnect;
							taggedLogger.debug(null, "Post StateSwitchEvent for state: %s info: %s for manualConnect: %d", args);
							stateMonitor.bus.post(new unified.vpn.sdk.StateSwitchEvent(Pair.create(VpnState.CONNECTED, info)));
						}
					}
				return null;
			}
			default: {
				unified.vpn.sdk.RemoteServiceClient vpnSdk = (unified.vpn.sdk.RemoteServiceClient) target;
				CompletionCallback connectionCallback = (CompletionCallback) argument;
				Objects.requireNonNull(vpnSdk);
				// A null callback just ends the chain; every path here returns null.
				if (task.isFaulted()) {
					if (connectionCallback == null) {
						return null;
					} else {
						connectionCallback.onStatus(VpnResult.cast(task.getError()));
						return null;
					}
				} else if (task.isCancelled()) {
					if (connectionCallback == null) {
						return null;
					} else {
						connectionCallback.onStatus(VpnResult.vpnConnectCanceled());
						return null;
					}
				} else {
					if (connectionCallback != null) {
						connectionCallback.onDone();
					}
					return null;
				}
			}
		}
	}
}
