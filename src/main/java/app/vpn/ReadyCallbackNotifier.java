/*
 * A stateless ReadyListener, shared through one static instance, that completes at once by calling
 * callback.onDone and ignores the context, session and bundle.
 */
package app.vpn;

import android.content.Context;
import android.os.Bundle;

final public class ReadyCallbackNotifier implements ReadyListener {
    public static final ReadyCallbackNotifier instance = new ReadyCallbackNotifier();

    @Override
    public final void onReady(Context context, Session session, CompletionCallback callback, Bundle bundle) {
        callback.onDone();
    }
}
