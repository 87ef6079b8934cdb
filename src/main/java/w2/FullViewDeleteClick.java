/*
 * Asks for confirmation, then deletes the file shown at the full-view activity's current position.
 * The dialog has no title, is cancelable, and has a delete and a cancel button; cancel only
 * dismisses it. On API 30 (Build.VERSION_CODES.R) and later, the file goes to Utils.deleteFiles
 * with request code 1221 and an intent holding the position and a true flag. On older versions the
 * file is deleted directly, and only a successful delete removes it from the activity through
 * deleteItem.
 */
package w2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;
import java.util.Collections;

public class FullViewDeleteClick implements View.OnClickListener {
   public final Download_FullViewActivity activity;

   public FullViewDeleteClick( Download_FullViewActivity download_FullViewActivity) {
      this.activity = download_FullViewActivity;
  }

   @Override
   public void onClick(View view) {
      Dialog dialog = new Dialog(this.activity);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      dialog.setContentView(R.layout.dialog_delete);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      ((TextView) dialog.findViewById(R.id.vidname)).setText("Do you want to delete?");
      ((Button) dialog.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The file is looked up when delete is tapped, using activity.position as it stands at
            // that moment.
            File file = activity.files.get(activity.position);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
               Intent intent = new Intent();
               intent.putExtra("pos", activity.position);
               intent.putExtra("flag", true);
               // On this path deleteItem is not called here; the position travels in the intent's
               // pos extra, together with request code 1221.
               Utils.deleteFiles(Collections.singletonList(file), 1221, activity, intent);
            } else if (file.delete()) {
              activity.deleteItem(activity.position);
            }
            dialog.dismiss();
         }
      });
      ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
         }
      });
      dialog.show();
   }
}
