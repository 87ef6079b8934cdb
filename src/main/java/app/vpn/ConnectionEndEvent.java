/*
 * Builds the connection_end_detailed event and adds network_availability to the parent's bundle
 * when it has been set.
 */
package app.vpn;

import android.os.Bundle;

/**
 * Строит метрику завершения подключения к VPN серверу.
 */
public class ConnectionEndEvent extends ConnectionStatsEvent {

    /**
     * -1 marks the value as unset; any other value, including 0, is written by toBundle.
     */
    public float networkAvailability = -1;

    public ConnectionEndEvent() {
        super("connection_end_detailed");
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        if (networkAvailability != -1) {
            bundle.putFloat("network_availability", networkAvailability);
        }
        return bundle;
    }

}
