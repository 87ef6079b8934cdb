package app.lifecycle;

import owner.StateOwner;

/**
 * A state owner that also exposes the ObserverTarget its observers update.
 */
public interface ObserverOwner extends StateOwner {
    ObserverTarget getTarget();
}
