package y3;

import android.content.res.Resources;

public final class g_2 {
    private g_2() {
    }

    /**
     * Pixels per dp on this screen.
     */
    public static float c() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
