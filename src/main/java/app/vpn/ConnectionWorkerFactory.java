/*
 * Builds a new UrlRotator for each SDK client config, giving it that config's URLs and a URL stats
 * store keyed by the config's carrier id.
 */
package app.vpn;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Each create call builds a new UrlRotator. The JSON mapper, notifier, tracker and settings
 * objects are shared by every session it builds.
 */
public class ConnectionWorkerFactory implements VpnSessionFactory {

    /**
     * Not final, unlike the other dependencies, so it can be reassigned after construction.
     */
    public unified.vpn.sdk.SdkContext settings;

    public final unified.vpn.sdk.WallClock vpnSettings;
    public final com.google.gson.Gson gson;
    public final unified.vpn.sdk.UrlRotatorStorage notifier;
    public final ConnectionTracker tracker;

    public ConnectionWorkerFactory(
            unified.vpn.sdk.WallClock vpnSettings,
            com.google.gson.Gson gson,
            unified.vpn.sdk.UrlRotatorStorage notifier,
            ConnectionTracker tracker,
            unified.vpn.sdk.SdkContext settings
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
            @NonNull unified.vpn.sdk.SdkClientInfo config) {
        // Only the URLs and the carrier id vary per call; each call wraps the same Gson and
        // storage in a fresh UrlStatsStore.
        return new UrlRotator(
                gson,
                config.getUrls(),
                vpnSettings,
                new unified.vpn.sdk.UrlStatsStore(
                        gson,
                        notifier,
                        config.getCarrierId()
                ),
                tracker,
                settings
        );
    }
}
