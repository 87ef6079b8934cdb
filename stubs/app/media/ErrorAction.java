package app.media;

import android.os.RemoteException;

import app.client.RemoteError;

/**
 * Stand-in for the ad SDK (AdMob): the action passing an error to the remote error listener (kind
 * is R8's lambda index).
 */
public final class ErrorAction implements RefUtil.Action {
    public final RemoteError error;
    public final int kind;

    public ErrorAction(RemoteError error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void apply(Object listener) throws RemoteException {
        ((ErrorCallback) listener).onErrorReceived(error);
    }
}
