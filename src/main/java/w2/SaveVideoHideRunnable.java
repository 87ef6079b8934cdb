/*
 * Hides the activity's rl_playing_status overlay when run. SaveVideoTouchListener posts it 2000 ms
 * after playback resumes and removes it if the video is paused first.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.SaveVideoOpenActivity;

public class SaveVideoHideRunnable implements Runnable {
   public final SaveVideoOpenActivity activity;

   public SaveVideoHideRunnable( SaveVideoOpenActivity saveVideoOpenActivity) {
      this.activity = saveVideoOpenActivity;
  }

   @Override
   public final void run() {
      activity.rl_playing_status.setVisibility(View.GONE);
   }
}
