package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.ChingariActivity;

/**
 * Forwards clicks to the download handler of ChingariActivity, so the logic lives in the
 * activity.
 */
public class ChingariDownloadClick implements View.OnClickListener {
   public final ChingariActivity activity;

   public ChingariDownloadClick(ChingariActivity chingariActivity) {
      this.activity = chingariActivity;
  }

   /**
    * Final, so a subclass cannot reroute clicks; all handling stays in the activity.
    */
   @Override
   public final void onClick(View view) {
      // Passes the clicked view through unchanged.
      this.activity.onDownloadClick(view);
   }
}
