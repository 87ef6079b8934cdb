package app.vpn;

import android.os.Bundle;

import java.util.Objects;

public final class StartVpnTask implements bolts.Continuation {
    public final unified.vpn.sdk.f_2 service;
    public final unified.vpn.sdk.v1_2 request;
    public final Bundle extras;

    @Override
    public final Object then(bolts.Task task) {
        unified.vpn.sdk.f_2 service2 = this.service;
        unified.vpn.sdk.v1_2 request2 = this.request;
        Bundle extras2 = this.extras;
        NetworkManagerBridge manager = service2.b;
        String id = request2.o();
        String name = request2.A();
        unified.vpn.sdk.StartCallback params = request2.m();
        // Checks manager before its controller is read.
        Objects.requireNonNull(manager);
        ResultSource source = new ResultSource();
        unified.vpn.sdk.RemoteServiceClient typesManager = manager.controller;
        typesManager.logger.debug(null, "Start vpn and check bound");
        typesManager.getService().onSuccessTask(new ServiceConnectTask(typesManager, id, name, params, extras2), typesManager.serviceExecutor, null).continueWith(new ActionTask(typesManager, source, 2), typesManager.callbackExecutor, null);
        return source.getTask();
    }

    public StartVpnTask(unified.vpn.sdk.f_2 service2, unified.vpn.sdk.v1_2 request2, Bundle extras2) {
        this.service = service2;
        this.request = request2;
        this.extras = extras2;
    }
}
