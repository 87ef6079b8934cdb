/*
 * Downloads a Chingari video from a pasted page link. The input is filled from the clipboard on
 * each resume or paste tap, then checked to be a web URL whose host contains chingari.
 * VideoFetchTask then fetches the page with Jsoup off the main thread and passes the
 * og:video:secure_url meta content to Utils.startDownload. The progress dialog opened in
 * onDownloadClick is closed on every path, either by the rejecting branches or in onPostExecute
 * after the fetch, and onResume reassigns self and clipboardManager before pasting.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.api.CommonClassForAPI;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.IOException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import listener.DebouncedClickListener;

public class ChingariActivity extends SplashActivity {

    public ClipboardManager clipboardManager;
    public EditText urlEditText;
    public ImageView openButton;
    public TextView howToUseView;
    public TextView downloadButton;
    public TextView pasteButton;
    public TextView titleView;
    public ChingariActivity self;
    /**
     * Holds the extracted video link only between reading the meta tag and starting the download;
     * it is then reset to empty.
     */
    public String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_global);

        fetchRemoteConfig();

        LinearLayout RLDownloadLayout = (LinearLayout) findViewById(R.id.RLDownloadLayout);
        urlEditText = (EditText) findViewById(R.id.et_text);
        openButton = (ImageView) findViewById(R.id.ivOpen);
        howToUseView = (TextView) findViewById(R.id.tvHowToUse);
        LinearLayout llMain = (LinearLayout) findViewById(R.id.lnr_main);
        downloadButton = (TextView) findViewById(R.id.login_btn1);
        titleView = (TextView) findViewById(R.id.tvTitle);
        pasteButton = (TextView) findViewById(R.id.tv_paste);
        self = this;
        CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        clipboardManager = (ClipboardManager) self.getSystemService(CLIPBOARD_SERVICE);
        downloadButton.setOnClickListener(this::onDownloadClick);
        pasteButton.setOnClickListener(this::onPasteClick);
        openButton.setOnClickListener(this::onOpenClick);
        openButton.setImageDrawable(getResources().getDrawable(R.drawable.open_chingari));
        titleView.setText("Chingari Video Downloader");
        titleView.setSelected(true);

        howToUseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // POS 2 selects the Chingari image in Activity_Howto.
                startActivity(new Intent(ChingariActivity.this, Activity_Howto.class).putExtra("POS", 2));
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {getOnBackPressedDispatcher().onBackPressed();}
    }

    /**
     * Clears the input first, so it ends up empty unless the clipboard holds text containing
     * chingari; anything typed is lost each time this runs.
     */
    public final void pasteFromClipboard() {
        try {
            urlEditText.setText("");
            // With no primary clip nothing is filled. Both other branches read the first item's
            // text, and a clip without text throws inside the try, which only prints the trace and
            // leaves the field empty.
            if (!clipboardManager.hasPrimaryClip()) {
            } else if (!clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("chingari")) {
                    urlEditText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains("chingari")) {
                    urlEditText.setText(item.getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPasteClick(View view) {
        pasteFromClipboard();
    }

    public void onDownloadClick(View view) {
        String urlString = this.urlEditText.getText().toString();

        // Checks run from cheapest to most costly: empty input, then Patterns.WEB_URL, then
        // parsing with java.net.URL. WEB_URL accepts a link written without http or https, but new
        // URL throws for it, which lands in the catch and shows the enter_valid_url toast.
        if (urlString.equals("")) {
            this.urlEditText.setError("Please enter URL!");
            this.urlEditText.requestFocus();
        } else if (!Patterns.WEB_URL.matcher(urlString).matches()) {
            this.urlEditText.setError("Please enter valid URL!");
            this.urlEditText.requestFocus();
        } else {
            // The dialog opens before the host check, so every branch that does not start the task
            // must hide it again.
            Utils.showProgressDialog(self);
            try {
                Utils.createFileFolder();
                // A substring test on the host alone, so any host containing chingari passes
                // whatever its path.
                if (new URL(this.urlEditText.getText().toString()).getHost().contains("chingari")) {
                    Utils.showProgressDialog(self);
                    // AsyncTask runs doInBackground on a worker thread, because Jsoup's network
                    // fetch may not run on the main thread, and it runs onPostExecute back on the
                    // main thread.
                    new VideoFetchTask().execute(new String[]{this.urlEditText.getText().toString()});
                } else {
                    Utils.hideProgressDialog(self);
                    Utils.setToast(self, getResources().getString(R.string.enter_url));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.hideProgressDialog(self);
                Utils.setToast(self, getResources().getString(R.string.enter_valid_url));
            }
        }
    }

    /**
     * Asks for confirmation before leaving for the Chingari app; OK passes its package id to
     * Utils.OpenApp, and both buttons dismiss the dialog.
     */
    public void onOpenClick(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_quit_learning);
        ((ImageView) dialog.findViewById(R.id.dialog_img)).setImageResource(R.drawable.open_chingari);
        tvTitle.setText("Open Chingari");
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
                Utils.OpenApp(ChingariActivity.this, "io.chingari.app");
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs each time the screen returns, so a link copied in another app appears without a paste
     * tap, but it also wipes whatever the user had typed.
     */
    public void onResume() {
        super.onResume();
        this.self = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteFromClipboard();
    }

    public class VideoFetchTask extends AsyncTask<String, Void, Document> {
        public Document document;

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * On IOException this returns the field, which is still null for a new task, so
         * onPostExecute receives null, its select call throws, and the user sees No video found.
         */
        public Document doInBackground(String... strings) {
            try {
                this.document = Jsoup.connect(strings[0]).get();
                return this.document;
            } catch (IOException e) {
                e.printStackTrace();
                return this.document;
            }
        }

        /**
         * Runs on the main thread, so it may touch views; the dialog is hidden before parsing so
         * that it closes even when no video is found.
         */
        public void onPostExecute(Document document1) {
            Utils.hideProgressDialog(self);
            try {
                // Takes the last matching og:video:secure_url meta tag. A missing tag makes last()
                // null, and the exception is caught and told to the user.
                videoUrl = document1.select("meta[property=\"og:video:secure_url\"]").last().attr("content");
                // An empty content attribute skips the download silently and leaves the input as
                // it was.
                if (!videoUrl.equals("")) {
                    // The file name ends in the current epoch milliseconds, so successive
                    // downloads into /Video Downloader/Chingari/ get distinct names.
                    Utils.startDownload(videoUrl, "/Video Downloader/Chingari/", self, "chingari_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlEditText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(self, "No video found");
            }
        }
    }
}
