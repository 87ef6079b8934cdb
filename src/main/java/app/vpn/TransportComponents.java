/*
 * Groups the dependencies a transport is built with: application context, Gson, SDK metadata
 * settings, an OkHttp client and an executor, all fixed at construction and exposed as public
 * final fields.
 */
package app.vpn;

import android.content.Context;

import java.util.concurrent.Executor;

public class TransportComponents {
    public final Context appContext;
    public final com.google.gson.Gson gson;
    public final unified.vpn.sdk.SdkContext.Meta settings;
    public final okhttp3.OkHttpClient networkClient;
    public final Executor executor;

    public TransportComponents(Context appContext, com.google.gson.Gson gson, unified.vpn.sdk.SdkContext.Meta settings, okhttp3.OkHttpClient networkClient,
            Executor executor) {
        super();
        this.appContext = appContext;
        this.gson = gson;
        this.settings = settings;
        this.networkClient = networkClient;
        this.executor = executor;
    }
}
