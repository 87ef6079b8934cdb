package app.media;

import android.os.RemoteException;

import app.client.RemoteError;

/**
 * Stand-in for the ad SDK (AdMob): the remote ad listener (AIDL) told of ad state changes.
 */
public interface StateCallback {
    void onActivated() throws RemoteException;

    void onDeactivated() throws RemoteException;

    void onStarted() throws RemoteException;

    void onStopped() throws RemoteException;

    void onFailed(RemoteError error) throws RemoteException;
}
