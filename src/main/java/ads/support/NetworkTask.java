/*
 * Runnable that performs one of four jobs chosen by type. 0 refreshes the splash remote config. 1
 * rereads the network state and notifies clients if it changed. 2 fires a scheduled action. Any
 * other value invokes a MultiCallback. instance must match the type, or the cast throws.
 */
package ads.support;

import java.util.Objects;

import app.video.download.hdplayer.adservice.service.SplashActivity;

import app.vpn.NetworkStateProvider;
import app.vpn.NetworkManager;
import app.vpn.ScheduledAction;

import callbacks.MultiCallback;

/**
 * Generic runnable wrapper
 */
public final class NetworkTask implements Runnable {
    public final int type;
    public final Object instance;

    public NetworkTask(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((SplashActivity) this.instance).fetchRemoteConfig();
                break;
            case 1:
                NetworkManager networkManager = (NetworkManager) this.instance;
                NetworkStateProvider state = NetworkManager.readState(networkManager.context);
                // Clients are notified only when the new state differs by equals; an unchanged
                // state ends the job silently.
                if (!networkManager.currentState.equals(state)) {
                    NetworkManager.LOGGER.debug(null, "Notify network changed from: %s to: %s", networkManager.currentState, state);
                    // The state is written under the manager's lock, and then each registered
                    // client receives the current state.
                    synchronized (networkManager) {
                        networkManager.currentState = state;
                    }
                    for (NetworkManager.ClientEntry clientEntry : networkManager.clients) {
                        try {
                            NetworkStateProvider networkStateProvider = networkManager.currentState;
                            Objects.requireNonNull(clientEntry);
                            NetworkManager.LOGGER.debug(null, "Notify client with tag: %s about network change", clientEntry.tag);
                            clientEntry.listener.onNetworkChange(networkStateProvider);
                        } catch (Throwable failure) {
                            NetworkManager.LOGGER.error(failure);
                        }
                    }
                    break;
                }
                break;
            case 2:
                ((ScheduledAction.Holder) this.instance).outer.fire();
                break;
            default:
                ((MultiCallback) this.instance).invoke();
                break;
        }
    }
}
