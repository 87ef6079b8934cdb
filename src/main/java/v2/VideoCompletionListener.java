/*
 * Restarts the detail screen's video view each time the media player reports playback complete, so
 * the video plays in a loop.
 */
package v2;

import android.media.MediaPlayer;

import app.video.download.hdplayer.appcontent.trendingvideo.TrendingDetailsActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TrendingDetailsActivity activity;

    public VideoCompletionListener(TrendingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoView.start();
    }
}
