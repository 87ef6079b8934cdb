package app.util;

import android.os.RemoteException;

import app.media.RefUtil;
import app.overlay.OverlayObserver;

/**
 * Stand-in for the ad SDK (AdMob): the action telling an ad event listener that the ad is shown.
 */
public final class ProgressAction implements RefUtil.Action {
    public static final ProgressAction INSTANCE = new ProgressAction();

    private ProgressAction() {
    }

    @Override
    public void apply(Object listener) throws RemoteException {
        ((OverlayObserver) listener).onShow();
    }
}
