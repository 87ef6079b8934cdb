package app.vpn;

import android.content.Context;
import android.os.Bundle;

/**
 * Told when the service is ready to connect; it must report to the callback.
 */
public interface ReadyListener {
    /**
     * Implementations must end with onDone or onStatus on the callback.
     */
    void onReady(Context context, Session session, CompletionCallback callback, Bundle bundle);
}
