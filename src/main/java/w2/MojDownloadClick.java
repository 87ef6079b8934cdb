/*
 * Keeps the download button's logic in MojActivity. Each click and its view go unchanged to
 * onDownloadClick, with no checks or debounce added here.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;

/**
 * Forwards clicks to the download handler of MojActivity.
 */
public class MojDownloadClick implements View.OnClickListener {
   public final MojActivity activity;

   public MojDownloadClick(MojActivity mojActivity) {
      this.activity = mojActivity;
  }

   @Override
   public final void onClick(View view) {
      this.activity.onDownloadClick(view);
   }
}
