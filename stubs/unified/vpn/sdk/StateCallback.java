package unified.vpn.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a remote listener of the VPN service. */
public interface StateCallback extends IInterface {
    void onVpnStateChanged(app.vpn.VpnState state) throws RemoteException;
    void onVpnError(app.vpn.ProfileParcel error) throws RemoteException;
}
