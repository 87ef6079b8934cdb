package f3;

import android.content.Context;

/**
 * Process-wide holder of the application context, made once by App.onCreate.
 */
public class a_2 {
    public static a_2 a;

    public final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
