package f3;

import android.content.Context;

/**
 * Process-wide holder of the application context, made once by App.onCreate.
 */
public class AppContextHolder {
    public static AppContextHolder instance;

    public final Context context;

    public AppContextHolder(Context context) {
        // Keeps the application context rather than the one passed, so no activity is held.
        this.context = context.getApplicationContext();
    }
}
