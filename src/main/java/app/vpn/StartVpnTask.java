/*
 * Bolts continuation that starts the VPN through the bridge's RemoteServiceClient and returns a
 * task the caller can wait on. It reads the location, reason and policy from the start parameters
 * and waits for the bound service. It then runs ServiceConnectTask on the service executor, and an
 * ActionTask of kind 2, holding the ResultSource, follows on the callback executor.
 */
package app.vpn;

import android.os.Bundle;

import java.util.Objects;

public final class StartVpnTask implements bolts.Continuation {
    public final unified.vpn.sdk.ClientVpn service;
    public final unified.vpn.sdk.StartParams request;
    public final Bundle extras;

    @Override
    public final Object then(bolts.Task task) {
        unified.vpn.sdk.ClientVpn service = this.service;
        unified.vpn.sdk.StartParams request = this.request;
        Bundle extras = this.extras;
        NetworkManagerBridge manager = service.bridge;
        String virtualLocation = request.getVirtualLocation();
        String reason = request.getReason();
        unified.vpn.sdk.AppPolicy policy = request.getPolicy();
        Objects.requireNonNull(manager);
        ResultSource source = new ResultSource();
        unified.vpn.sdk.RemoteServiceClient client = manager.controller;
        client.logger.debug(null, "Start vpn and check bound");
        client.getService().onSuccessTask(new ServiceConnectTask(client, virtualLocation, reason, policy, extras), client.serviceExecutor, null).continueWith(new ActionTask(client, source, 2), client.callbackExecutor, null);
        // Returned before the service chain finishes; this task belongs to source, which
        // ActionTask receives.
        return source.getTask();
    }

    public StartVpnTask(unified.vpn.sdk.ClientVpn service, unified.vpn.sdk.StartParams request, Bundle extras) {
        this.service = service;
        this.request = request;
        this.extras = extras;
    }
}
