/*
 * Loops playback in SaveVideoOpenActivity. When the MediaPlayer reports that the video has ended,
 * this callback starts the activity's videoView again.
 */
package w2;

import android.media.MediaPlayer;

import app.video.download.hdplayer.appcontent.videodownloader.activity.SaveVideoOpenActivity;

public class SaveVideoCompletionListener implements MediaPlayer.OnCompletionListener {
   public final SaveVideoOpenActivity activity;

   public SaveVideoCompletionListener( SaveVideoOpenActivity saveVideoOpenActivity) {
      this.activity = saveVideoOpenActivity;
  }

   @Override
   public final void onCompletion(MediaPlayer mediaPlayer) {
      activity.videoView.start();
   }
}
