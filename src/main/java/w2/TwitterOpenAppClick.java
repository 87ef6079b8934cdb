/*
 * Passes each click and its view to showOpenTwitterDialog on the stored TwitterActivity. This
 * listener keeps only that reference and adds no checks or debounce.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.TwitterActivity;

/**
 * Forwards clicks to the open-app handler of TwitterActivity.
 */
public class TwitterOpenAppClick implements View.OnClickListener {
   public final TwitterActivity activity;

   public TwitterOpenAppClick(TwitterActivity twitterActivity) {
      this.activity = twitterActivity;
  }

   @Override
   public final void onClick(View view) {
      this.activity.showOpenTwitterDialog(view);
   }
}
