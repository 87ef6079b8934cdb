package unified.vpn.sdk;

import android.os.RemoteException;

import app.vpn.ProfileParcel;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the remote listener that gets a failed start (onFailure) or its end (onComplete). */
public interface RemoteResultListener {
    void onFailure(ProfileParcel result) throws RemoteException;

    /** The call is done. */
    void onComplete() throws RemoteException;
}
