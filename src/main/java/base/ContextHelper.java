package base;

import android.content.Context;
import android.provider.Settings;

/**
 * What a context tells of the device: its id (the Android id, or the package name without one).
 */
public class ContextHelper {
    public static String resolve(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? context.getPackageName() : androidId;
    }
}
