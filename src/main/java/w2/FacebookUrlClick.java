/*
 * Checks the text in the Facebook activity's urlInput before a download starts. Empty text and
 * text that fails Android's Patterns.WEB_URL each set an error on the field and focus it. Only a
 * matching URL calls downloadFromUrl.
 */
package w2;

import android.util.Patterns;
import android.view.View;

import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;

import listener.DebouncedClickListener;

public class FacebookUrlClick extends DebouncedClickListener {
   public final FacebookActivity activity;

   public FacebookUrlClick( FacebookActivity facebookActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = facebookActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      String url = activity.urlInput.getText().toString();
      // Empty input is tested first, so it gets "Please enter URL!" rather than the invalid-URL
      // message.
      if (url.equals("")) {
        activity.urlInput.setError("Please enter URL!");
        activity.urlInput.requestFocus();
      } else {
         if (Patterns.WEB_URL.matcher(url).matches()) {
           activity.downloadFromUrl();
            return;
         }
        activity.urlInput.setError("Please enter valid URL!");
        activity.urlInput.requestFocus();
      }
   }
}
