/*
 * Debounced paste button for the Instagram activity. Each accepted click calls pasteFromClipboard,
 * which leaves all clipboard handling to the activity.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;

import listener.DebouncedClickListener;

public class InstagramPasteClick extends DebouncedClickListener {
   public final InstagramActivity activity;

   public InstagramPasteClick( InstagramActivity instagramActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = instagramActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      this.activity.pasteFromClipboard();
   }
}
