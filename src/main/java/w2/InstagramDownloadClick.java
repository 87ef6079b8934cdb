package w2;

import android.util.Patterns;
import android.view.View;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import listener.DebouncedClickListener;

import java.net.URL;

/**
 * Debounced click handler for the Instagram URL field; the interval in milliseconds is passed to
 * the base class.
 */
public class InstagramDownloadClick extends DebouncedClickListener {
   public final InstagramActivity activity;

   public InstagramDownloadClick( InstagramActivity instagramActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = instagramActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      String url = activity.etUrl.getText().toString();
      // An empty field shows an error and keeps focus instead of trying a download.
      if (url.equals("")) {
     activity.etUrl.setError("Please enter URL!");
     activity.etUrl.requestFocus();
      } else if (Patterns.WEB_URL.matcher(url).matches()) {
         try {
            // The download folder is created before the host check, so it exists even when the
            // link is then rejected.
            Utils.createFileFolder();
            // Only links on the Instagram host are handed on for download
            if (new URL(activity.etUrl.getText().toString()).getHost().equals("www.instagram.com")) {
               activity.processUrl(activity.etUrl.getText().toString());
               return;
            }
            Utils.setToast(activity.activity, activity.getResources().getString(R.string.enter_valid_url));
         } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(activity.activity, activity.getResources().getString(R.string.enter_valid_url));
         }
      } else {
     activity.etUrl.setError("Please enter valid URL!");
     activity.etUrl.requestFocus();
      }
   }
}
