package app.vpn;

import events.VpnEvents;

public interface ServiceStateListener {
    /**
     * Implicitly static and final, as for any interface field.
     */
    int defaultState = 0;
    void onEvent(VpnEvents.Event event);
}
