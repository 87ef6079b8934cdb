package app.util;

import android.os.RemoteException;

import app.media.RefUtil;
import app.media.StateCallback;

/**
 * Stand-in for the ad SDK (AdMob): the action telling a state listener that the ad stopped.
 */
public final class StateStopAction implements RefUtil.Action {
    public static final StateStopAction INSTANCE = new StateStopAction();

    private StateStopAction() {
    }

    @Override
    public void apply(Object listener) throws RemoteException {
        ((StateCallback) listener).onStopped();
    }
}
