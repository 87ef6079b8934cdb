/*
 * Opens Activity_Howto from the Facebook activity with a POS extra of 4. The debounce interval
 * given to the constructor is passed on to DebouncedClickListener, and the activity itself serves
 * as the Context for the Intent.
 */
package w2;

import android.content.Intent;
import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Activity_Howto;
import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;

import listener.DebouncedClickListener;

public class FacebookHowtoClick extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookHowtoClick( FacebookActivity facebookActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = facebookActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      // Activity_Howto receives POS 4 from this screen and 5 from TwitterHowtoClick.
      activity.startActivity(new Intent( activity, Activity_Howto.class).putExtra("POS", 4));
   }
}
