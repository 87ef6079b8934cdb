/*
 * Turns the outcome of a VPN stop sequence into a completion callback. A fault reports the cast
 * error via onStatus, plain success calls onDone, and cancellation reports a stop-cancelled
 * status.
 */
package app.vpn;

import unified.vpn.sdk.ConnectTask;

public final class StopVpnContinuation implements bolts.Continuation {
        public final ConnectTask service;
        public final boolean moveToPause;
        public final CompletionCallback callback;

        public StopVpnContinuation(ConnectTask service, boolean moveToPause, CompletionCallback callback) {
            this.service = service;
            this.moveToPause = moveToPause;
            this.callback = callback;
        }

        @Override
        public final Object then(bolts.Task task) {
            service.logger.debug(null, "Callback stop VPN commands sequence error: %s cancelled: %b moveToPause: %b", task.getError(), task.isCancelled(), moveToPause);
            if (task.isFaulted()) {
                callback.onStatus(VpnResult.cast(task.getError()));
            } else if (!task.isCancelled()) {
                callback.onDone();
            } else {
                callback.onStatus(VpnResult.vpnStopCanceled());
            }
            // The moveToPause flag is returned whatever the outcome, so the next step sees it even
            // after an error.
            return moveToPause;
        }
    }
