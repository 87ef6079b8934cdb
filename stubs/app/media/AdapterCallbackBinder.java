package app.media;

import android.os.RemoteException;

import app.client.RemoteError;

/**
 * Stand-in for the ad SDK (AdMob): the remote callback (AIDL) of a mediation adapter's load.
 */
public interface AdapterCallbackBinder {
    void onFailedWithError(RemoteError error) throws RemoteException;

    void onFailedWithMessage(String message) throws RemoteException;

    void onLoaded(LoadedAdWrapper ad) throws RemoteException;
}
