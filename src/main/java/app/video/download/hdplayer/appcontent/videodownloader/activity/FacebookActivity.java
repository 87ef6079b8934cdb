/*
 * Screen for fetching Facebook videos by link and for listing stories. onCreate binds the link
 * field, the loading indicator and a three-column story grid. It then hands each button to a
 * debounced listener that receives this activity. downloadFromUrl passes the typed link to
 * Utils.downloadPageVideo with the Facebook folder. loadStories posts a form body to STORIES_URL
 * on a worker thread and parses the reply as JSON. It then gives that JSON, or the failure wrapped
 * as ANError, to FacebookStoriesCallback back on the main thread.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.StoryAdapter;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import com.androidnetworking.error.ANError;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import listener.DebouncedClickListener;
import w2.FacebookBannerListener;
import w2.FacebookDialogListener;
import w2.FacebookHowtoClick;
import w2.FacebookLoadClick;
import w2.FacebookRefreshListener;
import w2.FacebookStoriesCallback;
import w2.FacebookUrlClick;

/**
 * Facebook downloader: a video link is read for its og:video address and downloaded into the
 * Facebook folder; stories are asked from Facebook's GraphQL and listed with StoryAdapter.
 */
public class FacebookActivity extends SplashActivity {
    /** Facebook's GraphQL address; a setting, so runs can point it at another server. */
    public static String STORIES_URL = "https://www.facebook.com/api/graphql/";

    public EditText urlInput;
    public View progressView;
    public RecyclerView storiesRecycler;
    public StoryAdapter storyAdapter;
    public Context context;
    public FacebookActivity thisActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        loadNativeAdIntoContainer();
        context = this;
        thisActivity = this;
        urlInput = findViewById(R.id.et_text);
        progressView = findViewById(R.id.pr_loading_bar);
        storiesRecycler = findViewById(R.id.RVStories);
        storiesRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        ImageView openButton = findViewById(R.id.ivOpen);
        openButton.setImageResource(R.drawable.open_facebook);
        TextView titleView = findViewById(R.id.tvTitle);
        titleView.setText("Facebook Video Downloader");
        titleView.setSelected(true);
        // Runs before any button is wired, so it has finished by the time a download can be
        // started.
        Utils.createFileFolder();
        findViewById(R.id.login_btn1).setOnClickListener(new FacebookUrlClick(this, 2000L));
        findViewById(R.id.tv_paste).setOnClickListener(new FacebookBannerListener(this, 2000L));
        openButton.setOnClickListener(new FacebookDialogListener(this, 2000L));
        findViewById(R.id.tvHowToUse).setOnClickListener(new FacebookHowtoClick(this, 2000L));
        findViewById(R.id.tvViewStories).setOnClickListener(new FacebookLoadClick(this, 2000L));
        findViewById(R.id.ivRefresh).setOnClickListener(new FacebookRefreshListener(this, 2000L));
        // The back arrow reuses onBackPressed, so it gets the same ad check as the system back
        // key.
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
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /** Fills the link field from the clipboard when it holds a Facebook link. */
    public void onPasteClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Only the first item of the clip is read. A clip with no text, or with text containing
        // neither facebook.com nor fb.watch, leaves the field unchanged.
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {
            String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            if (text.contains("facebook.com") || text.contains("fb.watch")) {
                urlInput.setText(text);
            }
        }
    }

    public void onRefreshClick(View view) {
        loadStories();
    }

    public void downloadFromUrl() {
        String url = urlInput.getText().toString();
        // The last argument empties the link field once Utils calls it back.
        Utils.downloadPageVideo(this, url, Utils.RootDirectoryFacebook, "fb", () -> urlInput.setText(""));
    }

    /** Asks for the stories bucket; FacebookStoriesCallback lists the answer. */
    public void loadStories() {
        // The indicator is shown here, but this method never hides it; it returns before the
        // request has even started.
        progressView.setVisibility(View.VISIBLE);
        FacebookStoriesCallback callback = new FacebookStoriesCallback(this);
        // Handler on the main looper, so both the success and the error callback run on the UI
        // thread, where the views may be touched.
        Handler main = new Handler(Looper.getMainLooper());
        // A new single-thread executor is made on every call, so each refresh gets its own worker.
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(STORIES_URL).openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write("fb_api_req_friendly_name=StoriesSuspenseContentPaneRootWithEntryPointQuery".getBytes(StandardCharsets.UTF_8));
                }
                // The "\\A" delimiter makes next() return the whole body as one token. An empty
                // body gives no token and is parsed as an empty JSON object.
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    JSONObject answer = new JSONObject(in.hasNext() ? in.next() : "{}");
                    main.post(() -> callback.onResponse(answer));
                }
            } catch (Exception e) {
                // Any failure lands here and is wrapped as ANError for the callback's error path:
                // a connection problem, an HTTP error status (getInputStream throws for those) or
                // unparsable JSON.
                main.post(() -> callback.onError(new ANError(e)));
            }
        });
    }
}
