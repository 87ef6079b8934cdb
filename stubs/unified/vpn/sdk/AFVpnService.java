package unified.vpn.sdk;

import android.net.VpnService;

import app.vpn.VpnServiceController;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the Android VpnService that holds the tunnel. */
public class AFVpnService extends VpnService implements VpnServiceController {
}
