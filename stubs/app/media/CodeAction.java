package app.media;

import android.os.RemoteException;

import app.overlay.OverlayObserver;

/**
 * Stand-in for the ad SDK (AdMob): the action passing an event code to an ad event listener.
 */
public final class CodeAction implements RefUtil.Action {
    public final int code;

    public CodeAction(int code) {
        this.code = code;
    }

    @Override
    public void apply(Object listener) throws RemoteException {
        ((OverlayObserver) listener).onCode(code);
    }
}
