package app.media;

import android.os.RemoteException;

import app.client.RemoteError;

/**
 * Stand-in for the ad SDK (AdMob): R8 merged two interfaces under this name, the remote listener
 * (AIDL) of load errors and a future callback's failure. Each class implements the half it
 * serves; calling the other half throws AbstractMethodError, as in the merged original.
 */
public interface ErrorCallback {
    default void onErrorReceived(RemoteError error) throws RemoteException {
        throw new AbstractMethodError();
    }

    default void onErrorCode(int code) throws RemoteException {
        throw new AbstractMethodError();
    }

    default void onSinkAdded(EventSink sink) throws RemoteException {
        throw new AbstractMethodError();
    }

    default void onError(Throwable throwable) {
        throw new AbstractMethodError();
    }
}
