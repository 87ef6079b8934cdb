/*
 * Runnable that dispatches on tag. 0 retries loading an app-open ad for a listener. 1 sends a VPN
 * result to every registered event listener. Any other tag forwards a service event to a
 * dispatcher's delegate. first and second must match the tag's types.
 */
package ads.support;

import app.video.download.hdplayer.adservice.service.AppOpenManager;

import unified.vpn.sdk.VpnNotifier;

import app.vpn.EventListener;
import app.vpn.ExecutorCallbackDispatcher;
import app.vpn.ServiceEvent;
import app.vpn.VpnResult;

/**
 * Generic task runner
 */
public final class ServiceTask implements Runnable {
    public final int tag;
    public final Object first;
    public final Object second;

    public ServiceTask(Object first, Object second, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 0:
                AppOpenManager appOpenManager = (AppOpenManager) first;
                AppOpenManager.AdFinishedListener adFinishedListener = (AppOpenManager.AdFinishedListener) second;
                // Counts this attempt before issuing the new load request.
                appOpenManager.retryCount++;
                appOpenManager.loadAppOpenAd(adFinishedListener);
                break;
            case 1:
                VpnNotifier controller = (VpnNotifier) first;
                VpnResult vpnResult = (VpnResult) second;
                // Listeners are called in list order, and one that throws stops the rest.
                for (EventListener eventListener : controller.eventListeners) {
                    eventListener.onStatus(vpnResult);
                }
                break;
            default:
                ((ExecutorCallbackDispatcher) first).delegate.onEvent((ServiceEvent) second);
        }
    }
}
