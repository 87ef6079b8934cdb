/*
 * Opens Activity_Howto from the Twitter activity with POS extra 5. Unlike FacebookHowtoClick, this
 * is a plain View.OnClickListener with no debounce interval.
 */
package w2;

import android.content.Intent;
import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Activity_Howto;
import app.video.download.hdplayer.appcontent.videodownloader.activity.TwitterActivity;

public class TwitterHowtoClick implements View.OnClickListener {
   public final TwitterActivity activity;

   public TwitterHowtoClick( TwitterActivity twitterActivity) {
      this.activity = twitterActivity;
  }

   @Override
   public void onClick(View view) {
      activity.startActivity(new Intent( activity, Activity_Howto.class).putExtra("POS", 5));
   }
}
