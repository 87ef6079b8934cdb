/*
 * Sends each tap, with its view, straight to TwitterActivity.onPasteClick. Nothing here debounces
 * or checks the click.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.TwitterActivity;

/**
 * Forwards clicks to the paste handler of TwitterActivity.
 */
public class TwitterPasteClick implements View.OnClickListener {
   public final TwitterActivity activity;

   public TwitterPasteClick(TwitterActivity twitterActivity) {
      this.activity = twitterActivity;
  }

   @Override
   public final void onClick(View view) {
      this.activity.onPasteClick(view);
   }
}
