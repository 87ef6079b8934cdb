package app.media;

import com.google.common.collect.Ordering;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's track orderings, natural order of
 * values and no order at all.
 */
public final class TrackOrders {
    public static final Ordering PRIMARY_ORDER = Ordering.natural();
    public static final Ordering FALLBACK_ORDER = Ordering.allEqual();

    private TrackOrders() {
    }
}
