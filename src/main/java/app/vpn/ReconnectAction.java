/*
 * Completion callback for a reconnect on a ConnectTask. onDone runs the cancel action if one was
 * given. When reportFailure is also set and the task's reconnect state is not completed, it stops
 * the task with reason a_error and a cancellation result. onStatus only logs the result.
 */
package app.vpn;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.ReconnectState;

public class ReconnectAction implements CompletionCallback {

    public final ConnectTask service;
    public final Runnable cancelAction;
    public final boolean reportFailure;

    public ReconnectAction(
            final ConnectTask service,
            final Runnable cancelAction,
            final boolean reportFailure) {
        this.service = service;
        this.cancelAction = cancelAction;
        this.reportFailure = reportFailure;
    }

    @Override
    public void onDone() {
        // A null cancelAction makes onDone do nothing, including skipping the failure stop below.
        final var runnable = cancelAction;
        if (runnable != null) {
            runnable.run();
            if (reportFailure) {
                final ReconnectState state = service.reconnectState;
                if (!state.completed) {
                    service.stopWithReason("a_error", CompletionCallback.NONE,
                            VpnResult.withMessage("Reconnection cancelled"), false);
                }
            }
        }
    }

    @Override
    public void onStatus(final VpnResult vpnResult) {
        service.logger.errorWithMessage(vpnResult, "");
    }
}
