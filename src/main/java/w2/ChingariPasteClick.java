package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.ChingariActivity;

/**
 * Forwards clicks to the paste handler of ChingariActivity, so the logic lives in the
 * activity.
 */
public class ChingariPasteClick implements View.OnClickListener {
   public final ChingariActivity activity;

   public ChingariPasteClick(ChingariActivity chingariActivity) {
      this.activity = chingariActivity;
  }

   /**
    * Final, so a subclass cannot reroute paste clicks away from the activity.
    */
   @Override
   public final void onClick(View view) {
      // Passes the clicked view through unchanged.
      this.activity.onPasteClick(view);
   }
}
