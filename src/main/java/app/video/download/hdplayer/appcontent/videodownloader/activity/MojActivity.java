/*
 * Screen for downloading Moj videos from a share link. onResume refills the link field from the
 * clipboard each time the screen comes back, so a link copied elsewhere appears without tapping
 * paste. onDownloadClick checks the field in stages: empty, not a web URL or a host without "moj",
 * then a parse failure. Only then does it call Utils.downloadPageVideo, whose completion callback
 * clears the field. onOpenClick asks in a dialog before launching the Moj app by package name.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.net.URL;

import listener.DebouncedClickListener;
import w2.MojDownloadClick;
import w2.MojPasteClick;
import w2.MojOpenAppClick;

/**
 * Takes a Moj share link, reads the video address from the page's og:video meta tag and downloads
 * it into the Moj folder; also pastes a Moj link from the clipboard and opens the Moj app.
 */
public class MojActivity extends SplashActivity {
    public EditText urlInput;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_global);
        loadNativeAdIntoContainer();
        urlInput = findViewById(R.id.et_text);
        ImageView openButton = findViewById(R.id.ivOpen);
        TextView titleView = findViewById(R.id.tvTitle);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        Utils.createFileFolder();
        findViewById(R.id.login_btn1).setOnClickListener(new MojDownloadClick(this));
        findViewById(R.id.tv_paste).setOnClickListener(new MojPasteClick(this));
        openButton.setOnClickListener(new MojOpenAppClick(this));
        openButton.setImageResource(R.drawable.open_moj);
        titleView.setText("Moj Video Downloader");
        titleView.setSelected(true);
        // The how-to screen opens with POS 1; unlike the back arrow, this click has no debounce.
        findViewById(R.id.tvHowToUse).setOnClickListener(v -> startActivity(new Intent(this, Activity_Howto.class).putExtra("POS", 1)));
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen replaces whatever was typed with the
        // clipboard's Moj link, or with nothing.
        pasteFromClipboard();
    }

    @Override
    public void onBackPressed() {
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public void pasteFromClipboard() {
        // Cleared first, so a clipboard without a Moj link leaves the field empty rather than
        // holding an old link.
        urlInput.setText("");
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemAt(0).getText() != null) {
            String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            // Only a substring check on the whole text; the host itself is checked later in
            // onDownloadClick.
            if (text.contains("moj")) {
                urlInput.setText(text);
            }
        }
    }

    /** Download. */
    public void onDownloadClick(View view) {
        String url = urlInput.getText().toString();
        if (url.isEmpty()) {
            urlInput.setError("Please enter URL!");
            urlInput.requestFocus();
            return;
        }
        try {
            if (!Patterns.WEB_URL.matcher(url).matches() || !new URL(url).getHost().contains("moj")) {
                Utils.setToast(this, getString(R.string.enter_url));
                return;
            }
        } catch (Exception e) {
            // new URL throws for text that WEB_URL accepts without a scheme, such as
            // "mojapp.in/v/1"; that case gets the separate invalid-URL toast.
            Utils.setToast(this, getString(R.string.enter_valid_url));
            return;
        }
        // The lambda empties the field once Utils reports completion.
        Utils.downloadPageVideo(this, url, "/Video Downloader/Moj/", "moj", () -> urlInput.setText(""));
    }

    /** Paste. */
    public void onPasteClick(View view) {
        pasteFromClipboard();
    }

    /** Open the Moj app, after asking. */
    public void onOpenClick(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_quit_learning)).setText("Open Moj");
        ((ImageView) dialog.findViewById(R.id.dialog_img)).setImageResource(R.drawable.open_moj);
        // The buttons are wired after show(); findViewById on the dialog works because its content
        // view is already set.
        dialog.show();
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The dialog is dismissed after OpenApp is called with the Moj package name.
            Utils.OpenApp(this, "in.mohalla.video");
            dialog.dismiss();
        });
    }
}
