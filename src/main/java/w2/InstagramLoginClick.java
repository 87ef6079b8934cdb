/*
 * Starts LoginActivity for a result with request code 100, so the Instagram activity's
 * onActivityResult gets the outcome under that code. Taps are debounced through the interval
 * passed to the superclass.
 */
package w2;

import android.content.Intent;
import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.LoginActivity;

import listener.DebouncedClickListener;

public class InstagramLoginClick extends DebouncedClickListener {
   public final InstagramActivity activity;

   public InstagramLoginClick( InstagramActivity instagramActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = instagramActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      activity.startActivityForResult(new Intent( activity.activity, LoginActivity.class), 100);
   }
}
