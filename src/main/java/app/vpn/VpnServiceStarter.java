/*
 * A shared singleton Callable whose call reads the pending TaskCompletionSource held statically by
 * StartVPNServiceShadowActivity and yields null.
 */
package app.vpn;

import java.util.concurrent.Callable;

import bolts.TaskCompletionSource;
import unified.vpn.sdk.StartVPNServiceShadowActivity;

public final class VpnServiceStarter implements Callable {

    public static final VpnServiceStarter INSTANCE = new VpnServiceStarter();

    @Override
    public final Object call() {
        TaskCompletionSource pending = StartVPNServiceShadowActivity.pendingResult;
        return null;
    }
}
