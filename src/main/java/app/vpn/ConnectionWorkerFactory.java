package app.vpn;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Each create call builds a new UrlRotator. The JSON mapper, notifier, tracker and settings
 * objects are shared by every session it builds.
 */
public class ConnectionWorkerFactory implements VpnSessionFactory {

    /**
     * Unlike the other fields, this one is not final. It is read at each create call, so
     * reassigning it only affects sessions created later.
     */
    public unified.vpn.sdk.m2_2 settings;

    public final unified.vpn.sdk.o1_2 vpnSettings;
    public final com.google.gson.Gson gson;
    public final unified.vpn.sdk.z0_2 notifier;
    public final ConnectionTracker tracker;

    public ConnectionWorkerFactory(
            unified.vpn.sdk.o1_2 vpnSettings,
            com.google.gson.Gson gson,
            unified.vpn.sdk.z0_2 notifier,
            ConnectionTracker tracker,
            unified.vpn.sdk.m2_2 settings
    ) {
        this.vpnSettings = vpnSettings;
        this.gson = gson;
        this.notifier = notifier;
        this.tracker = tracker;
        this.settings = settings;
    }

    @NonNull
    @Override
    public ConnectionMarker create(
            @NonNull Context context,
            @NonNull unified.vpn.sdk.g_2 config) {
        return new UrlRotator(
                gson,
                config.c(),
                vpnSettings,
                new unified.vpn.sdk.d1_2(
                        gson,
                        notifier,
                        config.b()
                ),
                tracker,
                settings
        );
    }
}
