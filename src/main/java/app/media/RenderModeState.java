/*
 * Three-valued mode, starting at 1, in which every change happens under one lock. transitionState
 * applies a change only when the current value matches the expected one. State 3 records when it
 * was entered and expires back to 1 after a timeout read from Settings.
 */
package app.media;

import app.client.Settings;
import com.google.android.gms.common.util.Clock;

public final class RenderModeState {

    public final Object lock = new Object();
    public final Clock clock;
    public volatile int state = 1;
    public volatile long timestamp = 0L;


    public RenderModeState(Clock clock) {
        this.clock = clock;
    }

    /**
     * State 3 reverts to 1 once its timestamp plus STATE_TIMEOUT is at or before now. For example,
     * entered at 1000 with a timeout of 500, it reverts at 1500.
     */
    public final void updateState() {
        final long now = this.clock.currentTimeMillis();

        synchronized (this.lock) {
            if (state == 3 && timestamp + (Long) Settings.INSTANCE.store.read(FlagKeys.STATE_TIMEOUT) <= now) {
                state = 1;
            }
        }
    }

    public final void transitionState(int currentState, int newState) {
        // The expiry check runs first, so an expired state 3 already reads as 1 when the expected
        // state is compared.
        this.updateState();
        final long now = this.clock.currentTimeMillis();

        synchronized (this.lock) {
            if (this.state != currentState) {
                return;
            }

            this.state = newState;
            // The timestamp is set only when entering state 3, which is the only state updateState
            // times out.
            if (this.state == 3) {
                this.timestamp = now;
            }
        }
    }
}
