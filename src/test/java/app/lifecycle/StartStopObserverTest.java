/*
 * Tests that StartStopObserver sets its target's started flag on ON_START, keeps it through
 * ON_RESUME and clears it on ON_STOP.
 */
package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartStopObserverTest {
    private LifecycleRegistry registry;

    @Test
    public void startedFollowsTheOwnersStartAndStop() {
        // The lambda reads the registry field only when called, since the registry is created
        // after its owner and needs the owner in its constructor.
        LifecycleOwner owner = () -> registry;
        registry = new LifecycleRegistry(owner);
        ObserverTarget target = new ObserverTarget();
        registry.addObserver(new StartStopObserver(target));

        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(target.started);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertTrue(target.started);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(target.started);
    }
}
