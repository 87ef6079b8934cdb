/*
 * Completion callback that ignores both completion and status reports; the sheet passed to the
 * constructor is not kept.
 */
package app.ads;

import app.vpn.CompletionCallback;
import app.vpn.VpnResult;

public class NoOpConnectionListener implements CompletionCallback {
    public NoOpConnectionListener(AdThankYouSheet sheet) {
    }

    @Override // app.vpn.CompletionCallback
    public void onDone() {
    }

    @Override // app.vpn.CompletionCallback
    public void onStatus(VpnResult status) {
    }
}
