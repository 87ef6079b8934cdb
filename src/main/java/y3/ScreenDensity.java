package y3;

import android.content.res.Resources;

public final class ScreenDensity {
    private ScreenDensity() {
    }

    /**
     * Pixels per dp on this screen.
     */
    public static float dpScale() {
        // This uses the system resources, so no Context is needed. For example, a 320 dpi screen
        // gives 2.0.
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
