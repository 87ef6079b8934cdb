/*
 * The open-app button's work stays in MojActivity. Every click is passed with its view to
 * onOpenClick, and this class holds only that reference.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;

/**
 * Forwards clicks to the open-app handler of MojActivity.
 */
public class MojOpenAppClick implements View.OnClickListener {
   public final MojActivity activity;

   public MojOpenAppClick(MojActivity mojActivity) {
      this.activity = mojActivity;
  }

   @Override
   public final void onClick(View view) {
      this.activity.onOpenClick(view);
   }
}
