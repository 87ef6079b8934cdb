/*
 * Sends each debounced click on the Facebook load button to the activity's loadStories. The
 * debounce interval goes to the superclass constructor, and this listener keeps only the activity
 * reference.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;

import listener.DebouncedClickListener;

public class FacebookLoadClick extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookLoadClick( FacebookActivity facebookActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = facebookActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      activity.loadStories();
   }
}
