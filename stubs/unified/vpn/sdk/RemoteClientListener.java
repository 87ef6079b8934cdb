package unified.vpn.sdk;

import android.os.IInterface;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a client's remote listener that the VPN service keeps in its ListenerHub. */
public interface RemoteClientListener extends IInterface {
}
