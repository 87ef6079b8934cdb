package unified.vpn.sdk;

import android.os.RemoteException;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the VPN service's remote interface as the client sees it; removeListener removes the client's listener, getState reads the service's state. */
public interface RemoteVpnInterface {
    void removeListener(RemoteClientListener listener) throws RemoteException;

    app.vpn.VpnState getState() throws RemoteException;
}
