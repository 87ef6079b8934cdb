package unified.vpn.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a remote listener of the VPN service. */
public interface GeneralCallback extends IInterface {
    void onMessage(String message) throws RemoteException;
}
