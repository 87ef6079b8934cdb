package app.media;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the ad SDK (AdMob): its helper that calls the listener held in a reference, if one
 * is set, logging a RemoteException instead of throwing it.
 */
public final class RefUtil {
    public interface Action {
        void apply(Object listener) throws RemoteException;
    }

    private RefUtil() {
    }

    public static void applyIfSet(AtomicReference reference, Action action) {
        Object listener = reference.get();
        if (listener == null) {
            return;
        }
        try {
            action.apply(listener);
        } catch (RemoteException e) {
            Logs.error("#007 Could not call remote method.", e);
        } catch (NullPointerException e) {
            Logs.log(5);
        }
    }
}
