/*
 * Keeps the download button's logic in TwitterActivity. Each click is handed with its view to
 * onDownloadClick, with no extra checks or debounce added here.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.TwitterActivity;

/**
 * Forwards clicks to the download handler of TwitterActivity.
 */
public class TwitterDownloadClick implements View.OnClickListener {
   public final TwitterActivity activity;

   public TwitterDownloadClick(TwitterActivity twitterActivity) {
      this.activity = twitterActivity;
  }

   @Override
   public final void onClick(View view) {
      this.activity.onDownloadClick(view);
   }
}
