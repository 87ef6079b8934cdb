package app.media;

import android.util.SparseArray;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's analytics collector, with the
 * details of the events so far.
 */
public final class ListenerGroup {
    public final SparseArray eventDetails = new SparseArray();
}
