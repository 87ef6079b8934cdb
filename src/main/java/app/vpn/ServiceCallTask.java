/*
 * Sends a stored command, with its extras and callback, to the VPN service produced by the
 * previous task.
 */
package app.vpn;

import android.os.Bundle;

public final class ServiceCallTask implements bolts.Continuation {
    public final int command;
    public final Bundle extras;
    public final unified.vpn.sdk.ServiceStartCallback callback;

    public ServiceCallTask(int command, Bundle extras, unified.vpn.sdk.ServiceStartCallback callback) {
        this.command = command;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final Object then(bolts.Task task) {
        unified.vpn.sdk.VpnServiceInterface service = (unified.vpn.sdk.VpnServiceInterface) task.getResult();
        // With no service, the command is dropped silently and the callback is never invoked.
        if (service != null) {
            service.sendCommand(this.command, this.extras, this.callback);
        }

        return null;
    }
}
