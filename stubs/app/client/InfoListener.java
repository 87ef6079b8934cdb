package app.client;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK (AdMob): the remote listener (AIDL) of ad info.
 */
public interface InfoListener {
    void onInfoReceived(RemoteInfo info) throws RemoteException;
}
