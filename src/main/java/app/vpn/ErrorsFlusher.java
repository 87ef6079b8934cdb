/*
 * Runnable that hands the buffered errors to every processor of the buffer and then settles each
 * waiting completion callback. When the buffer holds no errors it does nothing, and the callbacks
 * stay queued.
 */
package app.vpn;

import java.util.Iterator;

import unified.vpn.sdk.ErrorBuffer;

public final class ErrorsFlusher implements Runnable {
    public final ErrorBuffer errorBuffer;

    public ErrorsFlusher(ErrorBuffer errorBuffer) {
        this.errorBuffer = errorBuffer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ErrorBuffer errorBuffer = this.errorBuffer;
        if (!errorBuffer.errors.isEmpty()) {
            TaggedLogger logger = ErrorBuffer.LOGGER;
            Object[] objArr = {Integer.valueOf(errorBuffer.errors.size())};
            VpnResult vpnResult = null;
            logger.debug(null, "send %d errors to processor ", objArr);
            // Every processor gets the same error list. The loop overwrites the result each time,
            // so only the last processor's result is kept.
            for (ErrorBuffer.Processor processor : errorBuffer.processors) {
                vpnResult = processor.process(errorBuffer.errors);
            }
            Iterator<CompletionCallback> it = errorBuffer.callbacks.iterator();
            // A non-null result from the last processor goes to each callback's onStatus.
            // Otherwise, including when there are no processors, each callback gets onDone.
            if (vpnResult != null) {
                while (it.hasNext()) {
                    it.next().onStatus(vpnResult);
                }
            } else {
                while (it.hasNext()) {
                    it.next().onDone();
                }
            }
            // Clearing the callbacks means each one is notified only once. The errors list is left
            // as it is here.
            errorBuffer.callbacks.clear();
        }
    }
}
