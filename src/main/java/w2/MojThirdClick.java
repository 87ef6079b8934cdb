package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;

/**
 * Forwards clicks to the third view handler of MojActivity.
 */
public class MojThirdClick implements View.OnClickListener {
   public final MojActivity activity;

   public MojThirdClick(MojActivity mojActivity) {
      this.activity = mojActivity;
  }

   @Override
   public final void onClick(View view) {
      // Passes the clicked view through unchanged.
      this.activity.onOpenClick(view);
   }
}
