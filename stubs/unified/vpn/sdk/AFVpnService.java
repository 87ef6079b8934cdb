package unified.vpn.sdk;

import android.net.VpnService;

import app.vpn.VpnServiceController;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the Android VpnService that holds the tunnel; the system starts it for always-on.
 * A start makes it a foreground service, a full stop ends that (Service.stopForeground is the ForegroundController's). */
public class AFVpnService extends VpnService implements VpnServiceController, app.vpn.ForegroundController {
    /** An always-on start (the VpnService action): the SDK's service runs the start kept from the last start again. */
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        SdkInstance sdk = SdkInstance.instances.get("[vpnAccess]");
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction()) && sdk != null) {
            ((RemoteVpnService) sdk.vpn.bridge.controller.getService().getResult()).onAlwaysOn();
        }
        return START_NOT_STICKY;
    }
}
