package ads.support;

import android.content.Context;
import android.os.RemoteException;

import java.util.Objects;

import unified.vpn.sdk.RemoteClientListener;
import unified.vpn.sdk.RemoteVpnInterface;
import unified.vpn.sdk.VpnServiceStub;
import unified.vpn.sdk.VpnNotifier;

import app.vpn.ListenerHub;

import app.video.download.hdplayer.adservice.service.AdManager;

import codec.StringDecoder;

/**
 * Generic task runner
 */
public final class TaskRunner implements Runnable {
    public final int tag;
    public final Object first;
    public final Object second;

    /**
     * The meaning of first and second depends on tag: 0 takes a completion listener and a Context,
     * 1 takes VpnServiceStub and RemoteClientListener, and any other value takes VpnNotifier and RemoteVpnInterface.
     */
    public TaskRunner(Object first, Object second, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Casts are unchecked, so a tag paired with the wrong argument types fails with
        // ClassCastException only when the task runs.
        switch (tag) {
            case 0:
                AdManager.OnAdCompleteListener onAdCompleteListener = (AdManager.OnAdCompleteListener) first;
                Context context = (Context) second;
                // The count rises before branching, so it goes up whether the ad is shown or only
                // loaded.
                AdManager.interstitialLoadCount++;
                StringDecoder.decode(7059010322745431636L);
                StringDecoder.decode(7059010335630333524L);
                // With no listener there is nothing to notify when the ad ends, so it only
                // preloads an interstitial.
                if (onAdCompleteListener != null) {
                    AdManager.showInterstitial(context, onAdCompleteListener);
                } else {
                    AdManager.loadInterstitial(context);
                }
                break;
            case 1:
                VpnServiceStub session = (VpnServiceStub) first;
                RemoteClientListener listener = (RemoteClientListener) second;
                ((ListenerHub) session.host.listeners).callbacks.unregister(listener);
                break;
            default:
                VpnNotifier controller = (VpnNotifier) first;
                RemoteVpnInterface remote = (RemoteVpnInterface) second;
                // Fails fast with NullPointerException on a null controller, before the remote
                // call reads controller.serviceListener.
                Objects.requireNonNull(controller);
                try {
                    remote.removeListener(controller.serviceListener);
                } catch (RemoteException e) {
                    controller.logger.error(e, "");
                }
        }
    }
}
