/*
 * Checks that a debounced listener with a 2000 ms window runs its handler once for two clicks made
 * 300 ms apart, and runs it again for a later click.
 */
package listener;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {
    private int clicks;

    @Test
    public void doubleClickWithinTheWindowRunsOnce() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                clicks++;
            }
        });
        button.performClick();
        // Robolectric's system clock moves only when advanced, so the click times are exact.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        button.performClick();
        assertEquals(1, clicks);

        // The third click comes 2300 ms after the first click and 2000 ms after the second.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        button.performClick();
        assertEquals(2, clicks);
    }
}
