package app.media;

import android.view.View;

/**
 * Stand-in for the ad SDK (AdMob): its Dagger module holding the ad's view.
 */
public final class ViewModule {
    public final View view;

    public ViewModule(View view) {
        this.view = view;
    }
}
