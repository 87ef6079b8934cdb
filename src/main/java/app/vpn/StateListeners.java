package app.vpn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told of each VPN state the core moves to; a listener stays until the session
 * ends (IDLE).
 */
public final class StateListeners {
    private static final List<ResultCallback3<Object>> LISTENERS = new CopyOnWriteArrayList<>();

    private StateListeners() {
    }

    public static void add(ResultCallback3 listener) {
        LISTENERS.add(listener);
    }

    public static void notifyState(VpnState state) {
        for (ResultCallback3<Object> listener : LISTENERS) {
            listener.onSuccess(state);
            if (state == VpnState.IDLE) {
                LISTENERS.remove(listener);
            }
        }
    }
}
