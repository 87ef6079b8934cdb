/*
 * Receives transfer progress for event contexts. DelegatingCallback.execute passes attempt 1 to
 * onTransferUpdated.
 */
package app.sync;

import transport.EventContext;

public interface TransferListener {

    void onTransferUpdated(EventContext context, int attempt);

    void onTransferFinished(EventContext context, int attempt, boolean flag);
}
