package app.lifecycle;

/**
 * The state that StartStopObserver keeps in step with its owner's lifecycle.
 */
public class ObserverTarget {
    /**
     * True between the owner's ON_START and ON_STOP.
     */
    public boolean started;
}
