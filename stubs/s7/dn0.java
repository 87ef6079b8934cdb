package s7;

import android.content.Context;

/**
 * Stand-in for the ad SDK (AdMob): an internal callback that d8.StaticHelpers implements.
 */
public interface dn0 {
    void c(boolean flag, Context context, al0 value);
}
