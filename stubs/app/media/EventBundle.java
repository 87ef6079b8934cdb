package app.media;

import android.util.SparseArray;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's AnalyticsListener.Events, the flags
 * of the events and their details.
 */
public final class EventBundle {
    public final EventFlags flags;
    public final SparseArray details;

    public EventBundle(EventFlags flags, SparseArray details) {
        this.flags = flags;
        this.details = details;
    }
}
