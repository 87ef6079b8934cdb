/*
 * Lifecycle owner that also exposes an ObserverTarget.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface ObserverOwner extends LifecycleOwner {
    ObserverTarget getTarget();
}
