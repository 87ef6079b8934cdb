/*
 * Asks whether to open the Facebook app, using a dialog built from the d_dialog layout. The
 * layout's title text and image are set at runtime to Facebook wording and the open_facebook
 * drawable. Cancel only dismisses the dialog. OK calls Utils.OpenApp with the Facebook package
 * name on activity.thisActivity and then dismisses. A new Dialog is built on every debounced
 * click, and nothing is kept between clicks.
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
import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import listener.DebouncedClickListener;

public class FacebookDialogListener extends DebouncedClickListener {
    public final FacebookActivity activity;

    public FacebookDialogListener(FacebookActivity activity, long debounceTimeMs) {
        super(debounceTimeMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.d_dialog);
        // Only the layout's own background shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = dialog.findViewById(R.id.tv_quit_learning);
        ImageView imgview = dialog.findViewById(R.id.dialog_img);
        imgview.setImageResource(R.drawable.open_facebook);
        title.setText("Open Facebook");
        // The buttons are wired after show(). Their clicks are delivered on the UI thread only
        // after this method returns, so both listeners are in place before any tap is handled.
        dialog.show();
        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss runs only after OpenApp returns normally; the package string is the
                // Facebook app's Android package name.
                Utils.OpenApp(activity.thisActivity, "com.facebook.katana");
                dialog.dismiss();
            }
        });
    }
}
