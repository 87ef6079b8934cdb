/*
 * Shares the file at the full-view activity's current position. A name containing ".mp4" goes to
 * Utils.shareVideo, and any other name goes to Utils.shareImage; both are given the activity's
 * context and the file path.
 */
package w2;

import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.util.Objects;

public class FullViewShareClick implements View.OnClickListener {
   public final Download_FullViewActivity activity;

   public FullViewShareClick( Download_FullViewActivity download_FullViewActivity) {
      this.activity = download_FullViewActivity;
  }

   @Override
   public void onClick(View view) {
      // This is a substring test, so "clip.mp4.jpg" is also sent as a video.
      if (activity.files.get(activity.position).getName().contains(".mp4")) {
         Objects.toString(activity.files.get(activity.position));
         Utils.shareVideo(activity.context, activity.files.get(activity.position).getPath());
         return;
      }
      Utils.shareImage(activity.context, activity.files.get(activity.position).getPath());
   }
}
