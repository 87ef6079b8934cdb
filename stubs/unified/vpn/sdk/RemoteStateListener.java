package unified.vpn.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import app.vpn.VpnState;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a remote listener told the client's current state. */
public interface RemoteStateListener extends IInterface {
    void onState(VpnState state) throws RemoteException;
}
