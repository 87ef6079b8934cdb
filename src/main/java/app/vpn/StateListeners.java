package app.vpn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told of each VPN state the core moves to; a listener stays until the session
 * ends (IDLE).
 */
public final class StateListeners {
    private static final List<TypedCallback<Object>> LISTENERS = new CopyOnWriteArrayList<>();

    private StateListeners() {
    }

    public static void add(TypedCallback listener) {
        LISTENERS.add(listener);
    }

    public static void notifyState(VpnState state) {
        // CopyOnWriteArrayList iterates a snapshot, so removing inside the loop works and every
        // listener still receives IDLE once.
        for (TypedCallback<Object> listener : LISTENERS) {
            listener.onSuccess(state);
            if (state == VpnState.IDLE) {
                LISTENERS.remove(listener);
            }
        }
    }
}
