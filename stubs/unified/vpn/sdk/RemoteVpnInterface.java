package unified.vpn.sdk;

import android.os.RemoteException;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the VPN service's remote interface as the client sees it; z1 removes the client's listener, getState reads the service's state. */
public interface RemoteVpnInterface {
    void z1(RemoteClientListener listener) throws RemoteException;

    app.vpn.VpnState getState() throws RemoteException;
}
