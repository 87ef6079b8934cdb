/*
 * Routes the paste button's clicks with their views to MojActivity.onPasteClick. Nothing is
 * checked, delayed or debounced here.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;

/**
 * Forwards clicks to the paste handler of MojActivity.
 */
public class MojPasteClick implements View.OnClickListener {
   public final MojActivity activity;

   public MojPasteClick(MojActivity mojActivity) {
      this.activity = mojActivity;
  }

   @Override
   public final void onClick(View view) {
      this.activity.onPasteClick(view);
   }
}
