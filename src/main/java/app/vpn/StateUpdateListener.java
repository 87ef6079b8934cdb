/*
 * Copies the state of each StateUpdate event into the tracker's state field and ignores other
 * events. The tracker must be non-null even for ignored events.
 */
package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.StateTracker;

public final class StateUpdateListener implements EventConsumer {
    public final StateTracker tracker;

    public StateUpdateListener(StateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void accept(Object object) {
        StateTracker tracker = this.tracker;
        Objects.requireNonNull(tracker);
        if (object instanceof StateUpdate) {
            tracker.state = ((StateUpdate) object).state;
        }
    }
}
