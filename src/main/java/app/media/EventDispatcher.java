/*
 * Immutable pairing of an android Handler with the MediaEventListener it is meant to serve.
 */
package app.media;

import android.os.Handler;

public final class EventDispatcher
{
    public final MediaEventListener listener;
    public final Handler handler;

    public EventDispatcher(Handler handler, MediaEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
