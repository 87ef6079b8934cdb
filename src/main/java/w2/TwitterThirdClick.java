package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.TwitterActivity;

/**
 * Forwards clicks to the third view handler of TwitterActivity.
 */
public class TwitterThirdClick implements View.OnClickListener {
   public final TwitterActivity activity;

   public TwitterThirdClick(TwitterActivity twitterActivity) {
      this.activity = twitterActivity;
  }

   @Override
   public final void onClick(View view) {
      // Passes the clicked view through unchanged.
      this.activity.showOpenTwitterDialog(view);
   }
}
