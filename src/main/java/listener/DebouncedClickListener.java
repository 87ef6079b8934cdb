package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that runs onDebouncedClick for a click and ignores the clicks that come within
 * the given interval after it.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private final long minimumIntervalMs;
    /**
     * -1 means no click yet, so the first click always runs.
     */
    private long lastClickTime = -1;

    public DebouncedClickListener(long minimumIntervalMs) {
        this.minimumIntervalMs = minimumIntervalMs;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not move lastClickTime. With 500 ms, clicks at 0, 300 and 600 run at 0
        // and at 600.
        if (lastClickTime >= 0 && now - lastClickTime < minimumIntervalMs) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }
}
