/*
 * Keeps one Android Context in a final field for later use.
 */
package app.vpn;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
