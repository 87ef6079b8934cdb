/*
 * Shows a custom dialog that offers to open the Instagram app. The d_dialog layout is filled with
 * the open_instagram image and the text "Open Instagram". Its cancel button only dismisses the
 * dialog. Its ok button calls Utils.OpenApp with the package name com.instagram.android and then
 * dismisses. The dialog is shown before the button listeners are set; this still works because
 * taps are delivered on the main thread only after this method returns.
 */
package w2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import listener.DebouncedClickListener;

public class InstagramOpenAppDialogClick extends DebouncedClickListener {
   public final InstagramActivity activity;

   public InstagramOpenAppDialogClick( InstagramActivity instagramActivity, long debounceTimeMs) {
      super(debounceTimeMs);
      this.activity = instagramActivity;
  }

   @Override
   public void onDebouncedClick(View view) {
      Dialog dialog = new Dialog(this.activity);
      dialog.setContentView(R.layout.d_dialog);
      // The transparent window background leaves only the layout's own drawing visible instead of
      // the default dialog frame.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      TextView textView = (TextView) dialog.findViewById(R.id.tv_quit_learning);
      ((ImageView) dialog.findViewById(R.id.dialog_img)).setImageResource(R.drawable.open_instagram);
      textView.setText("Open Instagram");
      dialog.show();
      ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
         }
      });
      ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The Android package name com.instagram.android tells Utils.OpenApp which installed
            // app to open.
            Utils.OpenApp(activity.activity, "com.instagram.android");
            dialog.dismiss();
         }
      });
   }
}
