package app.media;

import android.os.RemoteException;

import app.client.RemoteError;

/**
 * Stand-in for the ad SDK (AdMob): the action telling a state listener that the ad failed (kind is
 * R8's lambda index).
 */
public final class IndexedAction implements RefUtil.Action {
    public final RemoteError error;
    public final int kind;

    public IndexedAction(RemoteError error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void apply(Object listener) throws RemoteException {
        ((StateCallback) listener).onFailed(error);
    }
}
