package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;

import listener.DebouncedClickListener;
import w2.SaveVideoCompletionListener;
import w2.SaveVideoTouchListener;

public class SaveVideoOpenActivity extends SplashActivity {

    /**
     * Null until onCreate assigns it; onBackPressed checks for that, while onResume and onPause
     * use it directly.
     */
    public VideoView videoView;

    public ImageView playPause;

    public RelativeLayout rl_playing_status;

    /**
     * Set to this in onCreate; shareToWhatsApp uses it as the context for the content URI, the
     * share text and startActivity.
     */
    public Activity activity;
    /**
     * Stays empty when the intent carries no extras, and becomes null when extras exist without
     * "PathVideo", since getStringExtra then returns null.
     */
    public String pathVideo = "";
    public static final int DEFAULT_INDEX = 0;

    /**
     * Both back handlers take a View, the signature an onClick attribute in layout XML needs, and
     * both route to onBackPressed.
     */
    public void onBackClickFirst(View view){
        onBackPressed();
    }
    public void onBackClickSecond(View view){
        onBackPressed();
    }
    public void shareToFacebook(View view){

        shareFacebook();
    }
    public void shareToInstagram(View view){
        shareInstagram();
    }
    /**
     * Unlike the other share methods, this one uses the activity context and starts the intent
     * directly without a chooser. It catches any exception from startActivity and shows the same
     * toast for each.
     */
    public void shareToWhatsApp(View view){
        Activity mContext = activity;
        String contentPath = pathVideo;
        // getUriForFile needs a FileProvider registered under the authority package name plus
        // ".provider", and throws IllegalArgumentException for a file outside that provider's
        // configured paths; that call sits before the try.
        Uri contentUri =
                FileProvider.getUriForFile(
                        mContext, getPackageName() + ".provider", new File(contentPath));

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        // The text is the share string with the package name appended directly, with no space
        // between them.
        intent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.share) + mContext.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Utils.setToast(mContext,"Whtasapp not installed.");
        }
    }


    public void shareToOthers(View view){

        shareOthers();
    }
    @Override
    public void onBackPressed() {
        if(videoView != null){
            // Pausing comes first, so playback stops before either branch runs, including the wait
            // for the ad's callback.
            videoView.pause();
        }
        // With adOnBack set, getOnBackPressedDispatcher().onBackPressed() runs only after the ad's finish callback fires, so leaving
        // waits on the ad.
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_saved_open);

        videoView = findViewById(R.id.vv);
        playPause = findViewById(R.id.play_pause);
        rl_playing_status = findViewById(R.id.playing_status);

        ImageView facebook=findViewById(R.id.facebook);
        ImageView instagram=findViewById(R.id.insta);

        activity = this;

        loadNativeAd();

        Intent intent = getIntent();
        // The extra is read only when the intent has extras; otherwise pathVideo keeps its empty
        // default.
        if (intent.getExtras() != null) {
            pathVideo = intent.getStringExtra("PathVideo");
        }

        if (getIntent() != null) {
            // A null path makes Uri.parse throw NullPointerException; the catch prints it and the
            // screen still opens with no video source set.
            try {
                videoView.setVideoURI(Uri.parse(pathVideo));
                // The playing-status overlay is hidden before start, and again in onResume.
                rl_playing_status.setVisibility(View.GONE);
                videoView.requestFocus();
                videoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both listeners receive this activity, which exposes videoView, playPause and
        // rl_playing_status as public fields.
        videoView.setOnCompletionListener(new SaveVideoCompletionListener(this));
        videoView.setOnTouchListener(new SaveVideoTouchListener(  this));
        // The back icon uses a DebouncedClickListener built with 2000 and ends in onBackPressed,
        // the same path as the system back key.
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }});
    }



    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so start is called a second time on first
        // launch; after a pause, start continues the video from its current position.
        rl_playing_status.setVisibility(View.GONE);
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is not in the foreground.
        videoView.pause();
    }

    /**
     * Pins the intent to one package but still wraps it in a chooser. Only
     * ActivityNotFoundException is caught, so an exception from getUriForFile reaches the caller.
     */
    private void shareFacebook() {
        Intent shareFacebook = new Intent(Intent.ACTION_SEND);
        shareFacebook.setType("video/*");
        Context context = getApplicationContext();

        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(pathVideo));

        shareFacebook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareFacebook.putExtra(Intent.EXTRA_STREAM, uri);
        shareFacebook.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
        shareFacebook.setPackage("com.facebook.katana");

        try {
            startActivity(Intent.createChooser(shareFacebook, "Share Video..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as shareFacebook, with a different package and toast text.
     */
    private void shareInstagram() {
        Intent shareInstagram = new Intent(Intent.ACTION_SEND);
        shareInstagram.setType("video/*");
        Context context = getApplicationContext();

        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(pathVideo));

        shareInstagram.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareInstagram.putExtra(Intent.EXTRA_STREAM, uri);
        shareInstagram.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
        shareInstagram.setPackage("com.instagram.android");

        try {
            startActivity(Intent.createChooser(shareInstagram, "Share Video..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
        }
    }

    private void shareOthers() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Context context = getApplicationContext();

            Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(pathVideo));

            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());

            startActivity(Intent.createChooser(shareIntent, "Share Your Video!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
