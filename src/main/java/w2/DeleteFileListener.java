/*
 * Deletes the file currently shown in a FullViewActivity when a debounced click arrives. The file
 * is taken from activity.files at activity.currentPosition, which FileFullViewPageChangeListener
 * sets on each page selection. On Android R and later, the delete is handed to Utils.deleteFiles
 * with request code 1221 and an Intent that carries the position. On earlier versions, a
 * confirmation dialog is shown, and the File is deleted directly before activity.deleteItem is
 * called.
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

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import listener.DebouncedClickListener;

import java.io.File;
import java.util.Collections;

public class DeleteFileListener extends DebouncedClickListener {
    public final FullViewActivity activity;

    public DeleteFileListener(FullViewActivity activity, long debounceTimeMs) {
        super(debounceTimeMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The File is captured when the click arrives, so the confirm button later deletes this
        // same file even if the pager has moved on.
        final File file = activity.files.get(activity.currentPosition);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent();
            // The position and the true flag travel in the Intent given to Utils.deleteFiles, so
            // the list position goes along with the delete request.
            intent.putExtra("pos",  activity.currentPosition);
            intent.putExtra("flag", true);
            // The file is wrapped as a one-element list; this method shows no dialog of its own on
            // this path.
            Utils.deleteFiles(Collections.singletonList(file), 1221, activity, intent);
        } else {
            final Dialog easyDialog = new Dialog(activity);
            // The feature must be requested before setContentView, or the framework throws.
            easyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelled dialog runs neither button handler, so nothing is deleted.
            easyDialog.setCancelable(true);
            easyDialog.setContentView(R.layout.dialog_delete);
            // With a transparent window background, only the dialog_delete layout's own background
            // is drawn.
            easyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((Button) easyDialog.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a successful delete updates the activity; the dialog closes either way.
                    if (file.delete()) {
                        activity.deleteItem(activity.currentPosition);
                    }
                    easyDialog.dismiss();
                }
            });
            ((Button) easyDialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    easyDialog.dismiss();
                }
            });
            easyDialog.show();
        }
    }
}
