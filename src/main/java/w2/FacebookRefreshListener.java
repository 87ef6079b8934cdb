/*
 * Routes a click, through the DebouncedClickListener base built with debounceTimeMs, to
 * FacebookActivity.onRefreshClick with the same view; it holds no state of its own.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;
import listener.DebouncedClickListener;

public class FacebookRefreshListener extends DebouncedClickListener {
    public final FacebookActivity activity;

    public FacebookRefreshListener(FacebookActivity activity, long debounceTimeMs) {
        super(debounceTimeMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onRefreshClick(v);
    }
}
