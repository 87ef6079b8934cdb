package app.vpn;

/**
 * An action the SDK runs later on its executor; the holder is what gets posted.
 */
public class ScheduledAction {
    public final Runnable action;

    public ScheduledAction(Runnable action) {
        this.action = action;
    }

    public void fire() {
        // Runs on the calling thread; exceptions reach the caller.
        action.run();
    }

    public static final class Holder {
        public final ScheduledAction outer;

        public Holder(ScheduledAction outer) {
            this.outer = outer;
        }
    }
}
