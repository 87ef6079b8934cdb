package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.util.Objects;

/**
 * Shares the current file, as a video or as an image.
 */
public class FullViewShareClick implements View.OnClickListener {
   public final Download_FullViewActivity activity;

   public FullViewShareClick( Download_FullViewActivity download_FullViewActivity) {
      this.activity = download_FullViewActivity;
  }

   @Override
   public void onClick(View view) {
      // Any name containing ".mp4", even not at the end, is treated as video; every other name is
      // shared as an image.
      if (activity.files.get(activity.position).getName().contains(".mp4")) {
         Download_FullViewActivity fullViewActivity = activity;
         // This result is discarded and has no effect on the share.
         Objects.toString(fullViewActivity.files.get(fullViewActivity.position));
         Download_FullViewActivity download_FullViewActivity = activity;
         Utils.shareVideo(download_FullViewActivity.context, download_FullViewActivity.files.get(download_FullViewActivity.position).getPath());
         return;
      }
      Download_FullViewActivity download_FullViewActivity2 = activity;
      Utils.shareImage(download_FullViewActivity2.context, download_FullViewActivity2.files.get(download_FullViewActivity2.position).getPath());
   }
}
