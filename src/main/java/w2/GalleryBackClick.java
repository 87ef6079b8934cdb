/*
 * Makes the gallery activity's back button act like the system back key by calling onBackPressed
 * on each debounced click. The debounce interval is passed to DebouncedClickListener.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_GalleryActivity;

import listener.DebouncedClickListener;

public class GalleryBackClick extends DebouncedClickListener {
   public final Download_GalleryActivity activity;

   public GalleryBackClick( Download_GalleryActivity download_GalleryActivity,
         long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = download_GalleryActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      activity.onBackPressed();
   }
}
