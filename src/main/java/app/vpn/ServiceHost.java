/*
 * Describes what a hosting service exposes: its state, restart mode, notifier and status provider,
 * intent handling, and per-network type lookups.
 */
package app.vpn;

import android.content.Intent;
import android.net.Network;

public interface ServiceHost {

    int getRestartMode();

    boolean isActive();

    ServiceNotifier getNotifier();

    NetworkTypeListener getStatusProvider();

    int onStartCommand(Intent intent);

    int onBind(Intent intent);

    int getNetworkType(Network network);

    NetworkStatus getState();

    int getTransportType(Network network);
}
