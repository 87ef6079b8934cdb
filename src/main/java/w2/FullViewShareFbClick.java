/*
 * Shares the current full-view file on Facebook through Utils.shareImageVideoOnFb, with its path
 * and a video flag. Both branches pick the same context and file and differ only in the flag. For
 * example, "a.mp4" is sent with true and "a.jpg" with false.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;

public class FullViewShareFbClick implements View.OnClickListener {
   public final Download_FullViewActivity activity;

   public FullViewShareFbClick( Download_FullViewActivity download_FullViewActivity) {
      this.activity = download_FullViewActivity;
  }

   @Override
   public void onClick(View view) {
      Download_FullViewActivity context;
      File file;
      boolean isVideo;
      // The name is matched for ".mp4" anywhere in it, not only at the end, so "x.mp4.png" counts
      // as video.
      boolean contains = activity.files.get(activity.position).getName().contains(".mp4");
      if (contains) {
         context = activity.context;
         file = activity.files.get(activity.position);
         isVideo = true;
      } else {
         context = activity.context;
         file = activity.files.get(activity.position);
         isVideo = false;
      }
      Utils.shareImageVideoOnFb(context, file.getPath(), isVideo);
   }
}
