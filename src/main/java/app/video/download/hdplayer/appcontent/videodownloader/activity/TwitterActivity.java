/*
 * Downloads the media of a tweet whose link the user types or pastes. onDownloadClick checks the
 * text, pulls the numeric tweet id out of the link and passes it to fetchTwitterVideo, which asks
 * mCommonClassForAPI to query TWITTER_API_URL and report to responseCallback. responseCallback
 * picks a media URL from the reply, names the file with buildFileName and hands both to
 * Utils.startDownload with Utils.RootDirectoryTwitter. A progress dialog is shown along this path
 * and hidden on each exit or reply. On every resume, pasteData clears the field and refills it
 * from the clipboard when the clip contains "twitter.com".
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;
import app.video.download.hdplayer.appcontent.videodownloader.api.CommonClassForAPI;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import app.video.download.hdplayer.appcontent.videodownloader.model.TwitterResponse;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import io.reactivex.observers.DisposableObserver;

import listener.DebouncedClickListener;
import w2.TwitterDownloadClick;
import w2.TwitterHowtoClick;
import w2.TwitterPasteClick;
import w2.TwitterOpenAppClick;

public class TwitterActivity extends SplashActivity {

    public EditText urlInput;
    public TextView downloadButton,howToUseText,pasteText,titleText;
    public ImageView openButton;

    /**
     * Set in onCreate and again in onResume; used as the context for dialogs, toasts, the network
     * check and downloads.
     */
    public TwitterActivity activity;
    /**
     * Fetched again in each onResume just before pasteData reads it.
     */
    public ClipboardManager clipboardManager;
    public static final int DEFAULT_INDEX = 0;
    /** The Twitter download API; a setting, so runs can point it at another server. */
    public static String TWITTER_API_URL = "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php";
    /**
     * Written by responseCallback with the media URL it chose.
     */
    public String videoURL;

    /**
     * Obtained in onCreate; fetchTwitterVideo makes no request while it is null.
     */
    public CommonClassForAPI mCommonClassForAPI;

    /**
     * Checks run in a fixed order: empty text, the WEB_URL pattern, URL parse and host, then tweet
     * id. Each failure sets a field error or shows a toast instead of calling the API.
     */
    public void onDownloadClick(View view){
        String userInput = urlInput.getText().toString();
        // The text is not trimmed, so input made only of spaces passes this check and is then
        // stopped by the WEB_URL pattern.
        if (userInput.equals("")) {
            urlInput.setError("Please enter URL!");
            urlInput.requestFocus();
        } else {

            // WEB_URL accepts text with no scheme, and new URL then throws MalformedURLException,
            // which the catch below tells the user.
            if (!Patterns.WEB_URL.matcher(userInput).matches()) {
                urlInput.setError("Please enter valid URL!");
                urlInput.requestFocus();
                return;
            }

            // The progress dialog opens before parsing; every early return below hides it, and
            // otherwise the response callback does.
            Utils.showProgressDialog(activity);
            try {
                // The download folder is created here as well as in onCreate, before any request
                // is made.
                Utils.createFileFolder();

                // The host test uses contains, so hosts such as "mobile.twitter.com" pass; any
                // other host ends with the enter_url toast below.
                if (new URL(urlInput.getText().toString()).getHost().contains("twitter.com")) {
                    String tweetUrl = urlInput.getText().toString();
                    Long tweetId = null;
                    try {
                        // The tweet id is the sixth path part, without any query
                        tweetId =
                                Long.parseLong(tweetUrl.split("\\/")[5].split("\\?")[0]);
                    } catch (Exception unused) {
                    }

                    if (tweetId != null) {
                        fetchTwitterVideo(String.valueOf(tweetId));
                    } else {
                        Utils.hideProgressDialog(activity);
                        Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
                    }
                    // There is no hide on the success path: the dialog stays up until
                    // responseCallback or the no-network branch of fetchTwitterVideo closes it.
                    return;
                }
                Utils.hideProgressDialog(activity);
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Utils.hideProgressDialog(activity);
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
            return;
        }
    }
    @Override
    public void onBackPressed() {
        // Same back flow as the player screens but with no pause step; when adOnBack is set,
        // leaving waits for the interstitial callback.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(new SplashSingleInstance.SplashFinishedListener() {
                @Override
                public void onFinished() {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_global);
        loadNativeAdIntoContainer();

        LinearLayout downloadLayout = findViewById(R.id.RLDownloadLayout);
        urlInput = findViewById(R.id.et_text);
        openButton = findViewById(R.id.ivOpen);
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }});
        howToUseText = findViewById(R.id.tvHowToUse);
        LinearLayout mainLayout = findViewById(R.id.lnr_main);
        downloadButton = findViewById(R.id.login_btn1);
        titleText = findViewById(R.id.tvTitle);
        pasteText = findViewById(R.id.tv_paste);

        activity = this;

        mCommonClassForAPI = CommonClassForAPI.getInstance(this);
        // Creates the download folder up front; onDownloadClick calls it again before each
        // request.
        Utils.createFileFolder();

        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        howToUseText.setOnClickListener(new TwitterHowtoClick(this));
        downloadButton.setOnClickListener(new TwitterDownloadClick(this));
        pasteText.setOnClickListener(new TwitterPasteClick(this));
        openButton.setOnClickListener(new TwitterOpenAppClick(this));

        openButton.setImageDrawable(getResources().getDrawable(R.drawable.open_twitter));
        titleText.setText("Twitter Video Downloader");
        titleText.setSelected(true);
    }

    public void onPasteClick(View view) {
        pasteData();
    }

    /**
     * Clears the field first, so text typed before leaving the screen is gone after a resume
     * unless the clipboard holds a "twitter.com" link.
     */
    public final void pasteData() {
        try {
            urlInput.setText("");
            if (clipboardManager.hasPrimaryClip()) {
                // Both branches apply the same test to the first clip item. getText() returns null
                // for an item without text, and the resulting NullPointerException is caught,
                // leaving the field empty.
                if (clipboardManager.getPrimaryClipDescription().hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN)) {

                    ClipData.Item link = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (link.getText().toString().contains("twitter.com")) {
                        urlInput.setText(link.getText().toString());
                    }
                } else {
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume together with the clipboard manager, before pasteData runs.
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        pasteData();
    }


    /**
     * Takes the id as a decimal string. Without a network it hides the dialog and shows
     * no_net_conn; any exception is only printed.
     */
    public final void fetchTwitterVideo(String twitterID) {
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.hideProgressDialog(activity);
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else if (mCommonClassForAPI != null) {
                Utils.showProgressDialog(activity);
                // The response arrives in responseCallback, which hides the dialog; a second
                // dialog is shown here on top of the one from onDownloadClick.
                mCommonClassForAPI.callTwitterApi(responseCallback, TWITTER_API_URL, twitterID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the last path part of the URL as the file name, and falls back to a millisecond
     * timestamp with .jpg or .mp4 only when the URL fails to parse. Both branches parse the same
     * way; type only picks the extension.
     */
    public String buildFileName(String url, String type) {
        String fileName;
        StringBuilder sb;
        if (type.equals("image")) {
            try {
                fileName = "" + new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                sb = new StringBuilder();
                // The fallback name is the current time in milliseconds since the epoch plus
                // ".jpg"; the video branch builds the same name with ".mp4".
                sb.append(System.currentTimeMillis());
                sb.append(".jpg");
                fileName = sb.toString();
            }
        } else {
            try {
                fileName = "" + new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                sb = new StringBuilder();
                sb.append(System.currentTimeMillis());
                sb.append(".mp4");
                fileName = sb.toString();
            }
        }
        return fileName;
    }
    /**
     * Created as a field initializer, before onCreate runs, but its methods read activity and
     * urlInput only when the API reports back.
     */
    public DisposableObserver<TwitterResponse> responseCallback = new DisposableObserver<TwitterResponse>() {
        @Override
        public void onNext(TwitterResponse responseModel) {
            // The dialog is hidden before any parsing, so it closes even when picking the media
            // fails.
            Utils.hideProgressDialog(activity);
            try {
                // The first entry's type decides. For an image, the first entry is downloaded;
                // otherwise the last entry's URL replaces it, so with entries a, b, c and a
                // non-image first entry, c is downloaded. An empty or null list throws here and
                // ends in the no_media_on_tweet toast.
                videoURL = responseModel.getVideos().get(0).getUrl();
                if (responseModel.getVideos().get(0).getType().equals("image")) {

                    Utils.startDownload(videoURL, Utils.RootDirectoryTwitter, activity, buildFileName(videoURL, "image"));
                    // The field is cleared only once startDownload returns without throwing.
                    urlInput.setText("");
                } else {
                    videoURL = responseModel.getVideos().get(responseModel.getVideos().size() - 1).getUrl();

                    Utils.startDownload(videoURL, Utils.RootDirectoryTwitter, activity, buildFileName(videoURL, "mp4"));
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }

        }


        @Override
        public void onComplete() {
            // Hides the dialog again when the stream ends.
            Utils.hideProgressDialog(activity);
        }


        @Override
        public void onError(Throwable th) {
            // On error the dialog closes and the trace is printed; no toast is shown.
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }
    };
    /**
     * Builds a confirmation dialog from d_dialog with a transparent window background. OK opens
     * the app package through Utils.OpenApp and closes the dialog; Cancel only closes it.
     */
    public void showOpenTwitterDialog(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textView = (TextView) dialog.findViewById(R.id.tv_quit_learning);
        ((ImageView) dialog.findViewById(R.id.dialog_img)).setImageResource(R.drawable.open_twitter);
        textView.setText("Open Twitter");
        dialog.show();
        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Utils.OpenApp(TwitterActivity.this, "com.twitter.android");
                dialog.dismiss();
            }
        });
    }
}
