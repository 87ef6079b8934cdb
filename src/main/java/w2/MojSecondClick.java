package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;

/**
 * Forwards clicks to the second view handler of MojActivity.
 */
public class MojSecondClick implements View.OnClickListener {
   public final MojActivity activity;

   public MojSecondClick(MojActivity mojActivity) {
      this.activity = mojActivity;
  }

   @Override
   public final void onClick(View view) {
      // Passes the clicked view through unchanged.
      this.activity.onPasteClick(view);
   }
}
