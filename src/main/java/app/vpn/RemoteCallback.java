/*
 * Receives one value from a remote call and may throw RemoteException.
 */
package app.vpn;

import android.os.RemoteException;

public interface RemoteCallback<T> {
    void accept(T t) throws RemoteException;
}
