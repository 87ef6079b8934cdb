package m3;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * The animation being read: its end frame and the warnings its reading gave.
 */
public class Composition {
    public final Set<String> warnings = new HashSet<>();
    /**
     * The end frame.
     */
    public float endFrame;

    public void addWarning(String warning) {
        Log.w("LOTTIE", warning);
        // Kept in a set, so a repeated warning is logged each time but stored once.
        warnings.add(warning);
    }
}
