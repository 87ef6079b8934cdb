package app.media;

import android.content.Context;

/**
 * Stand-in for the ad SDK (AdMob): a Dagger component bound to a context, on top of a parent
 * component.
 */
public final class ContextComponent implements Component {
    public final Context context;
    public final Component parent;

    public ContextComponent(Context context, Component parent) {
        this.context = context;
        this.parent = parent;
    }
}
