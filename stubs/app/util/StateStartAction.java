package app.util;

import android.os.RemoteException;

import app.media.RefUtil;
import app.media.StateCallback;

/**
 * Stand-in for the ad SDK (AdMob): the action telling a state listener that the ad started.
 */
public final class StateStartAction implements RefUtil.Action {
    public static final StateStartAction INSTANCE = new StateStartAction();

    private StateStartAction() {
    }

    @Override
    public void apply(Object listener) throws RemoteException {
        ((StateCallback) listener).onStarted();
    }
}
