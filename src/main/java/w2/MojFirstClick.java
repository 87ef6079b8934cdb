package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;

/**
 * Forwards clicks to the first view handler of MojActivity.
 */
public class MojFirstClick implements View.OnClickListener {
   public final MojActivity activity;

   public MojFirstClick(MojActivity mojActivity) {
      this.activity = mojActivity;
  }

   @Override
   public final void onClick(View view) {
      // Passes the clicked view through unchanged.
      this.activity.onDownloadClick(view);
   }
}
