package app.ads;

import app.vpn.ConnectionCallback2;
import app.vpn.VpnResult;

/**
 * Ignores completion and status alike; the sheet argument is not kept.
 */
public class NoOpConnectionListener implements ConnectionCallback2 {
    public NoOpConnectionListener(AdThankYouSheet sheet) {
    }

    @Override // app.vpn.ConnectionCallback2
    public void onDone() {
    }

    @Override // app.vpn.ConnectionCallback2
    public void onStatus(VpnResult status) {
    }
}
