/*
 * Loops the detail screen's video: when playback completes, the activity's video view is started
 * again.
 */
package handlers;

import android.media.MediaPlayer;

import app.video.download.hdplayer.appcontent.allvideo.AllVideoDetailsActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AllVideoDetailsActivity activity;

    public VideoCompletionListener(AllVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Restarts through the activity's VideoView rather than the MediaPlayer passed in.
        activity.videoView.start();
    }
}
