package tracking;

import android.os.Bundle;

/**
 * A named analytics event of one kind; its parameters come from toBundle.
 */
public abstract class TrackingEvent {
    public final String name;
    public final int kind;

    public TrackingEvent(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    /**
     * Each subclass supplies its own parameters; name and kind stay fixed after construction.
     */
    public abstract Bundle toBundle();
}
