package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.e_2;

import owner.StateOwner;

public final class StartStopObserver implements e_2 {
    public final ObserverTarget target;

    public StartStopObserver(ObserverTarget target) {
        this.target = target;
    }

    @Override // androidx.lifecycle.e_2
    public final void b(StateOwner source, Lifecycle.Event event) {
        // Mirrors the owner's lifecycle into target.started: true after ON_START, false after
        // ON_STOP; other events leave it unchanged.
        if (event == Lifecycle.Event.ON_START) {
            this.target.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.target.started = false;
        }
    }
}
