package s7;

import android.content.Context;

/**
 * Stand-in for the ad SDK (AdMob): the flag registry. c loads it for a context (the stand-in has
 * no remote flags, so each flag keeps its default); a reads a flag.
 */
public final class wo {
    public static final hq J7 = new hq(true);

    public static void c(Context context) {
    }

    public Object a(hq flag) {
        return flag.e();
    }
}
