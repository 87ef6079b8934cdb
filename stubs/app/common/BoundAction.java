package app.common;

import android.os.RemoteException;

import app.media.ErrorCallback;
import app.media.EventSink;
import app.media.RefUtil;

/**
 * Stand-in for the ad SDK (AdMob): the action handing an event sink to the remote error listener
 * (kind is R8's lambda index).
 */
public final class BoundAction implements RefUtil.Action {
    public final EventSink sink;
    public final int kind;

    public BoundAction(EventSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void apply(Object listener) throws RemoteException {
        ((ErrorCallback) listener).onSinkAdded(sink);
    }
}
