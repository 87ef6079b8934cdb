/*
 * Switches between play and pause of SaveVideoOpenActivity's videoView on each touch event it
 * receives. Pausing cancels any pending hide, shows rl_playing_status and sets the play icon.
 * Resuming sets the pause icon, starts the video and posts SaveVideoHideRunnable to hide the
 * overlay 2000 ms later.
 */
package w2;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.SaveVideoOpenActivity;

public class SaveVideoTouchListener implements View.OnTouchListener {
   public final SaveVideoOpenActivity activity;
   // Holds the pending hide, so a pause cancels it.
   private final Handler handler = new Handler(Looper.getMainLooper());

   public SaveVideoTouchListener( SaveVideoOpenActivity saveVideoOpenActivity) {
      this.activity = saveVideoOpenActivity;
  }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      SaveVideoOpenActivity saveVideoOpenActivity = activity;
      // The MotionEvent's action is not checked, so every event delivered here (down, move or up)
      // switches the state.
      if (saveVideoOpenActivity.videoView.isPlaying()) {
         saveVideoOpenActivity.videoView.pause();
         // A null token removes every callback and message on this handler, not only the hide
         // runnable; here only hides are posted to it.
         handler.removeCallbacksAndMessages(null);
         saveVideoOpenActivity.rl_playing_status.setVisibility(View.VISIBLE);
         saveVideoOpenActivity.playPause.setImageResource(R.drawable.ic_play_new);
         // Returning false leaves the event unconsumed, so the view's own touch handling still
         // runs.
         return false;
      }
      saveVideoOpenActivity.playPause.setImageResource(R.drawable.ic_pause_new);
      saveVideoOpenActivity.videoView.start();
      handler.postDelayed(new SaveVideoHideRunnable(saveVideoOpenActivity), 2000);
      return false;
   }
}
