/*
 * Switches the Instagram login state that is kept in PrefsHelper. When the IsInstaLogin preference
 * is false, the click opens LoginActivity for result 100, just as InstagramLoginClick does. When
 * it is true, an AlertDialog asks for confirmation. Yes clears the flag and blanks the Cookies,
 * csrf, session_id and user_id strings, then re-reads the flag to set loginSwitch. When the user
 * is logged out, it also hides both lists and shows the login label and the no-data view. Cancel
 * only closes the dialog.
 */
package w2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.LoginActivity;

import ads.support.PrefsHelper;
import listener.DebouncedClickListener;

public class InstagramLoginToggleClick extends DebouncedClickListener {
   public final InstagramActivity activity;

   public InstagramLoginToggleClick( InstagramActivity instagramActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = instagramActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      // An absent preference reads as false, so a user with no stored login is sent straight to
      // the login screen.
      if (!Boolean.valueOf(PrefsHelper.getInstance(activity.activity).prefs.getBoolean("IsInstaLogin", false)).booleanValue()) {
         activity.startActivityForResult(new Intent( activity.activity, LoginActivity.class), 100);
         return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder( activity.activity);
      builder.setPositiveButton( activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int i) {
            PrefsHelper.getInstance(activity.activity).putBoolean("IsInstaLogin", Boolean.FALSE);
            // Each string is written with its own editor and apply(), which updates the in-memory
            // preferences at once and saves to disk later.
            PrefsHelper.getInstance(activity.activity).prefs.edit().putString("Cookies", "").apply();
            PrefsHelper.getInstance(activity.activity).prefs.edit().putString("csrf", "").apply();
            PrefsHelper.getInstance(activity.activity).prefs.edit().putString("session_id", "").apply();
            PrefsHelper.getInstance(activity.activity).prefs.edit().putString("user_id", "").apply();
            // The switch follows the value read back from the preferences after the writes above,
            // not a hard-coded false.
            boolean loggedIn = Boolean.valueOf(PrefsHelper.getInstance(activity.activity).prefs.getBoolean("IsInstaLogin", false)).booleanValue();
            InstagramActivity instagramActivity = activity;
            if (loggedIn) {
               instagramActivity.loginSwitch.setChecked(true);
            } else {
               instagramActivity.loginSwitch.setChecked(false);
               // Logging out hides both the user list and the stories list, and resets the stories
               // label to the instacolor colour and the view_stories text.
               instagramActivity.userListRecycler.setVisibility(View.GONE);
               instagramActivity.storiesRecycler.setVisibility(View.GONE);
               instagramActivity.stories.setTextColor(instagramActivity.getResources().getColor(R.color.instacolor));
               instagramActivity.stories.setText(instagramActivity.activity.getResources().getText(R.string.view_stories));
               instagramActivity.loginLabel.setVisibility(View.VISIBLE);
               instagramActivity.noDataView.setVisibility(View.VISIBLE);
            }
            dialogInterface.cancel();
         }
      });
      builder.setNegativeButton( activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
         }
      });
      AlertDialog create = builder.create();
      create.setTitle( activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
      create.show();
   }
}
