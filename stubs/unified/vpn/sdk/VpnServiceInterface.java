package unified.vpn.sdk;

import android.os.Bundle;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the daemons service's remote interface; a command starts the daemon with that id. */
public interface VpnServiceInterface {
    void sendCommand(int command, Bundle extras, ServiceStartCallback callback);
}
