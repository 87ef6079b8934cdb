package unified.vpn.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a remote listener of the VPN service. */
public interface TrafficCallback extends IInterface {
    void onTrafficUpdate(long bytesIn, long bytesOut) throws RemoteException;
}
