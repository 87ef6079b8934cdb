package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.StateTracker;

public final class StateUpdateListener implements EventConsumer {
    public final StateTracker session;

    public StateUpdateListener(StateTracker session) {
        this.session = session;
    }

    /**
     * Copies the state from state updates into the tracker; any other event object is ignored.
     */
    @Override
    public final void accept(Object object) {
        StateTracker tracker = this.session;
        Objects.requireNonNull(tracker);
        if (object instanceof StateUpdate) {
            tracker.state = ((StateUpdate) object).state;
        }
    }
}
