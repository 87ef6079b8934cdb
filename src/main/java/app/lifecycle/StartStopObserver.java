/*
 * Keeps a target's started flag in step with a lifecycle: it is set true on ON_START and false on
 * ON_STOP, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    /**
     * The started flag is written directly on this target object.
     */
    public final ObserverTarget target;

    public StartStopObserver(ObserverTarget target) {
        this.target = target;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.target.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.target.started = false;
        }
    }
}
