/*
 * Opens Activity_Howto from InstagramActivity on a debounced click. The explicit Intent carries an
 * integer extra "POS" set to 3 for that screen to read; nothing else is passed.
 */
package w2;

import android.content.Intent;
import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Activity_Howto;
import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import listener.DebouncedClickListener;

public class HowtoOpenListener extends DebouncedClickListener {
    public final InstagramActivity activity;

    public HowtoOpenListener(InstagramActivity activity, long debounceTimeMs) {
        super(debounceTimeMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.startActivity(new Intent(this.activity, Activity_Howto.class).putExtra("POS", 3));
    }
}
