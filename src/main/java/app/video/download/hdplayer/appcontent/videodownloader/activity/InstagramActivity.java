/*
 * Lets a user save Instagram media from a link, and browse stories once logged in. processUrl
 * checks a pasted or clipboard link and, for post, reel and tv links, sends a GraphQL GET that
 * carries a cookie built from the stored user id and session id. When the saved login flag is set,
 * loadStories asks the API client for the story tray: storyCallback fills the horizontal user row,
 * and a tray click (onTrayClick) fetches that user's feed, which fullDetailCallback shows in the
 * three-column grid. downloadCallback turns a JSON media response into a download of the first
 * video or image version; its failures, like a missing user id, open the login dialog, whose
 * result returns through onActivityResult with request code 100. The three observers are shared
 * fields that onDestroy disposes together.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.api.CommonClassForAPI;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import app.video.download.hdplayer.appcontent.videodownloader.model.FBStoryModel.NodeModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.ResponseModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.CandidatesModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.FullDetailModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.ImageVersionModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.ItemModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.StoryModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.TrayModel;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.VideoVersionModel;

import g3.StoryActionListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ads.support.PrefsHelper;

import listener.DebouncedClickListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.xutils.http.RequestParams;

import w2.InstagramDownloadClick;
import w2.InstagramPasteClick;
import w2.InstagramOpenAppDialogClick;
import w2.InstagramLoginClick;
import w2.InstagramLoginToggleClick;
import w2.InstagramLoadCallback;
import w2.HowtoOpenListener;

import adapter.StoriesAdapter;
import adapter.UserListAdapter;

/**
 * The activity passes itself as the third argument to StoriesAdapter and UserListAdapter, so
 * StoryActionListener callbacks such as onTrayClick land here.
 */
public class InstagramActivity extends SplashActivity implements StoryActionListener {
    /**
     * Index of the response item that downloadCallback reads, so only the first item of a
     * multi-item response is used.
     */
    public static final int defaultIndex = 0;
    /** Instagram's GraphQL address; a setting, so runs can point it at another server. */
    public static String GRAPHQL_URL = "https://www.instagram.com/graphql/query/";
    public ImageView ivOpenApp;
    public RelativeLayout loginLayout;
    public RecyclerView storiesRecycler;
    public StoriesAdapter storiesAdapter;
    public UserListAdapter userAdapter;
    public RecyclerView userListRecycler;
    public Switch loginSwitch;
    public EditText etUrl;
    public TextView tvHowToUse;
    public TextView downloadButton;
    public ProgressBar progressBar;
    public TextView loginLabel;
    public TextView paste;
    public TextView stories;
    public TextView noDataView;
    public ClipboardManager clipboard;
    public CommonClassForAPI apiClient;
    /**
     * Set to this in both onCreate and onResume. It serves as the Context for preferences, toasts
     * and adapters, including inside the anonymous observers below.
     */
    public InstagramActivity activity;
    public TextView tvTitle;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_instagram);
        loadNativeAdIntoContainer();
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
        this.tvTitle.setText("Instagram Video Downloader");
        this.tvTitle.setSelected(true);
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        this.ivOpenApp = (ImageView) findViewById(R.id.ivOpen);
        this.ivOpenApp.setImageResource(R.drawable.open_instagram);
        LinearLayout RLDownloadLayout = (LinearLayout) findViewById(R.id.RLDownloadLayout);
        this.loginLayout = (RelativeLayout) findViewById(R.id.RLLoginInstagram);
        this.storiesRecycler = (RecyclerView) findViewById(R.id.RVStories);
        this.userListRecycler = (RecyclerView) findViewById(R.id.RVUserList);
        this.loginSwitch = (Switch) findViewById(R.id.SwitchLogin);
        this.etUrl = (EditText) findViewById(R.id.et_text);
        TextView tvInstaReLogin = (TextView) findViewById(R.id.fbReLogin);
        this.tvHowToUse = (TextView) findViewById(R.id.tvHowToUse);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.lnr_main);
        this.downloadButton = (TextView) findViewById(R.id.login_btn1);
        TextView tvSeeStatus = (TextView) findViewById(R.id.nodatastore);
        this.progressBar = (ProgressBar) findViewById(R.id.pr_loading_bar);
        this.loginLabel = (TextView) findViewById(R.id.tvLogin);
        TextView loginInstagramView = (TextView) findViewById(R.id.tvLoginInstagram);
        this.paste = (TextView) findViewById(R.id.tv_paste);
        this.stories = (TextView) findViewById(R.id.tvViewStories);
        activity = this;
        this.noDataView = (TextView) findViewById(R.id.nodatastore);
        this.noDataView.setVisibility(View.GONE);
        // The client is obtained once here; loadStories and onTrayClick skip their request without
        // any message when it is null.
        this.apiClient = CommonClassForAPI.getInstance(activity);
        Utils.createFileFolder();
        this.clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Every listener here gets a 2000 ms argument, the same value the back button uses for its
        // DebouncedClickListener.
        this.tvHowToUse.setOnClickListener(new HowtoOpenListener(this, 2000L));
        this.downloadButton.setOnClickListener(new InstagramDownloadClick(this, 2000L));
        this.paste.setOnClickListener(new InstagramPasteClick(this, 2000L));
        this.ivOpenApp.setOnClickListener(new InstagramOpenAppDialogClick(this, 2000L));
        // One span turned horizontal makes the user list a single row; the stories grid below uses
        // three columns.
        LinearLayoutManager userLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        this.userListRecycler.setLayoutManager(userLayoutManager);
        this.userListRecycler.setNestedScrollingEnabled(false);
        userLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The saved "IsInstaLogin" flag decides the start state: when it is true, the story UI is
        // shown and the tray request starts at once; otherwise only the switch is cleared.
        if (PrefsHelper.getInstance(activity).prefs.getBoolean("IsInstaLogin", false)) {
            updateStoriesUi();
            loadStories();
            this.loginSwitch.setChecked(true);
        } else {
            this.loginSwitch.setChecked(false);
        }
        this.loginLabel.setOnClickListener(new InstagramLoginClick(this, 2000L));
        this.loginLayout.setOnClickListener(new InstagramLoginToggleClick(this, 2000L));
        LinearLayoutManager storiesLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        this.storiesRecycler.setLayoutManager(storiesLayoutManager);
        this.storiesRecycler.setNestedScrollingEnabled(false);
        this.storiesRecycler.setHasFixedSize(false);
        storiesLayoutManager.setOrientation(RecyclerView.VERTICAL);
    }

    /**
     * Switches the header to the stories text and hides both the login prompt and the no-data
     * view. It is called before each story load, from onCreate and after a successful login.
     */
    public void updateStoriesUi() {
        this.stories.setText(activity.getResources().getString(R.string.stories));
        this.loginLabel.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.GONE);
    }

    /**
     * Without a network only a toast is shown and the progress bar stays hidden. With one, the bar
     * is shown until storyCallback reports back.
     */
    public final void loadStories() {
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, activity.getResources().getString(R.string.no_net_conn));
            } else if (this.apiClient != null) {
                this.progressBar.setVisibility(View.VISIBLE);
                // Both preference values default to an empty string, so user_id "42" and
                // session_id "abc" give the cookie "ds_user_id=42; sessionid=abc", and a missing
                // value leaves its part empty.
                this.apiClient.getStories(this.storyCallback, "ds_user_id=" + PrefsHelper.getInstance(activity).prefs.getString("user_id", "") + "; sessionid=" + PrefsHelper.getInstance(activity).prefs.getString("session_id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrayClick(int position, TrayModel trayModel) {
        // The user pk from the tapped tray is the id sent with the same cookie format to fetch
        // that user's full feed.
        String userPk = String.valueOf(trayModel.getUser().getPk());
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, activity.getResources().getString(R.string.no_net_conn));
            } else if (this.apiClient != null) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.apiClient.getFullDetailFeed(this.fullDetailCallback, userPk, "ds_user_id=" + PrefsHelper.getInstance(activity).prefs.getString("user_id", "") + "; sessionid=" + PrefsHelper.getInstance(activity).prefs.getString("session_id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNodeClick(int position, NodeModel item) {

    }

    /**
     * Receives one user's feed after a tray click and fills the three-column stories grid. Every
     * callback path hides the progress bar.
     */
    public DisposableObserver<FullDetailModel> fullDetailCallback = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onNext(FullDetailModel fullDetailModel) {
            userListRecycler.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            try {
                // A response without a reel feed throws here; the catch then leaves the previous
                // adapter, if any, in place.
                storiesAdapter = new StoriesAdapter(activity, fullDetailModel.getReel_feed().getItems(), activity);
                storiesRecycler.setAdapter(storiesAdapter);
                storiesAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    };

    /**
     * Receives the story tray and shows one entry per user in the horizontal row.
     */
    public DisposableObserver<StoryModel> storyCallback = new DisposableObserver<StoryModel>() {
        @Override
        public void onNext(StoryModel storyModel) {
            userListRecycler.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            try {
                // Only trays whose user has a non-null full name are kept, so a response of 3
                // trays with one unnamed user gives the adapter 2 entries.
                ArrayList<TrayModel> trays = new ArrayList<>();
                for (int index = 0; index < storyModel.getTray().size(); index++) {
                    try {
                        if (storyModel.getTray().get(index).getUser().getFull_name() != null) {
                            trays.add(storyModel.getTray().get(index));
                        }
                    } catch (Exception ex) {
                        // trays with incomplete user data are skipped
                    }
                }
                userAdapter = new UserListAdapter(activity, trays, activity);
                userListRecycler.setAdapter(userAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    };

    /**
     * The clipboard is fetched again and read on every resume, so a link copied in another app
     * appears in the field on return.
     */
    public void onResume() {
        super.onResume();
        activity = this;
        this.clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteFromClipboard();
    }

    /**
     * The field is cleared first so that text left from an earlier visit never survives a
     * clipboard without an Instagram link. Only the first clip item is read, and it is copied only
     * when it contains "instagram.com".
     */
    public final void pasteFromClipboard() {
        try {
            this.etUrl.setText("");
            if (this.clipboard.hasPrimaryClip()) {
                if (this.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item item = this.clipboard.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("instagram.com")) {
                        this.etUrl.setText(item.getText().toString());
                    }
                } else if (this.clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                    this.etUrl.setText(this.clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A post whose media could not be read: most often a private one, so login is offered. */
    public void onNoMediaFound() {
        showLoginDialog();
    }

    /**
     * The progress dialog is hidden first because this is called in the middle of loads, from
     * processUrl and from downloadCallback. The cancel button is hidden, so the dialog closes
     * through the Login button or, being cancelable, through back.
     */
    public final void showLoginDialog() {
        Utils.hideProgressDialog(activity);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText("You have to login to Instagram in order to download some videos, Please login.");
        ((TextView) dialog.findViewById(R.id.tv_quit_learning)).setText("Login Instagram");
        dialog.show();
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        cancelButton.setAllCaps(false);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        okButton.setText("Login");
        okButton.setAllCaps(false);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // Request code 100 must match the check in onActivityResult, which reloads stories
                // only when login succeeded.
                InstagramActivity.this.startActivityForResult(new Intent(InstagramActivity.this.activity, LoginActivity.class), 100);
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
        // The subscriptions are disposed so a late response cannot touch views of a destroyed
        // activity.
        this.downloadCallback.dispose();
        this.storyCallback.dispose();
        this.fullDetailCallback.dispose();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Request code 100 matches the login launch in showLoginDialog; the login flag is read
            // again from preferences rather than from the returned intent.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                intent.getStringExtra("key");
                if (PrefsHelper.getInstance(activity).prefs.getBoolean("IsInstaLogin", false)) {
                    this.loginSwitch.setChecked(true);
                    updateStoriesUi();
                    loadStories();
                    return;
                }
                this.loginSwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * messageId ends up as either the no-connection text or the invalid-URL text; only paths that
     * start a request or show the login dialog return before the toast.
     */
    public void processUrl(final String url) {
        int messageId;
        if (!new Utils(activity).isNetworkAvailable()) {
            messageId = R.string.no_net_conn;
        } else {
            boolean containsInstagramUrl = url.contains("instagram.com");
            messageId = R.string.enter_valid_url;
            if (containsInstagramUrl) {
                // The progress dialog shown here is hidden on every path that follows: at the end
                // of the branch, by showLoginDialog, or by the request's callbacks.
                Utils.showProgressDialog(activity);
                // Story links, meaning any "/stories/" path or a "/s/" link carrying
                // story_media_id=, skip this branch, hide the progress dialog again and fall
                // through to the invalid-URL toast; only post, reel and tv links are fetched
                // here.
                if (!url.contains("/stories/") && (!url.contains("/s/") || !url.contains("story_media_id="))) {
                    if (url.contains("/p/") || url.contains("/reel/") || url.contains("/tv/")) {
                        // The cookie is built as in loadStories, "ds_user_id=<user_id>;
                        // sessionid=<session_id>", from stored preferences.
                        final String cookie = b.StringBuilders.newBuilder("ds_user_id=").append(PrefsHelper.getInstance(activity).prefs.getString("user_id", "")).append("; sessionid=").append(PrefsHelper.getInstance(activity).prefs.getString("session_id", "")).toString();
                        // An empty stored user id means no login, so the login dialog replaces the
                        // request, and the return skips the toast.
                        if (TextUtils.isEmpty(PrefsHelper.getInstance(activity).prefs.getString("user_id", ""))) {
                            showLoginDialog();
                            return;
                        }
                        // The query string is dropped: for a post link ending in
                        // "/p/ABC123/?igsh=x", postUrl keeps everything before "?", ending in
                        // "/p/ABC123/".
                        String[] split = url.split("\\?");
                        final String postUrl = split[0];
                        InstagramLoadCallback loadCallback = new InstagramLoadCallback(this, url);
                        // the last path segment of the post URL is its shortcode
                        String[] segments = postUrl.split("/");
                        // String.split drops trailing empty strings, so "/p/ABC123/" still gives
                        // "ABC123" as the last segment; a trailing slash does not yield an empty
                        // shortcode.
                        String shortcode = segments[segments.length - 1];
                        RequestParams requestParams = new RequestParams(GRAPHQL_URL);
                        requestParams.addQueryStringParameter("query_hash", "7d4d42b121a214d23bd43206e5142c8c");
                        // The shortcode goes into the variables JSON as {"shortcode":"ABC123"}.
                        requestParams.addQueryStringParameter("variables", "{\"shortcode\":\"" + shortcode + "\"}");
                        requestParams.addHeader("Cookie", cookie);
                        // The connect timeout is 10000 ms, that is, 10 seconds.
                        requestParams.setConnectTimeout(10000);
                        // The wrapper gets the shortcode, the query-free post URL, and a load
                        // callback built from the original URL with its query string.
                        d3.PostRequest story = new d3.PostRequest(shortcode, postUrl, loadCallback);
                        org.xutils.x.http().get(requestParams, new d3.PostRequestCallback(story));
                        return;
                    }
                }
                Utils.hideProgressDialog(activity);
            }
        }
        // Reached on no network, on a URL without "instagram.com", and on Instagram URLs that are
        // not post, reel or tv links, story links included; messageId holds the message chosen on
        // the way.
        Utils.setToast(activity, getResources().getString(messageId));
    }


    /**
     * Chooses the local path for a media URL: the file name comes from the URL's path, and the
     * file goes under the Instagram folder inside the public Downloads directory.
     */
    public String getDownloadPath(final c3.DownloadItem item, String url, boolean isVideo) {

        String fileName;
        try {
            // Only the last segment of the URL path is kept, so a URL whose path is "/v/abc.mp4"
            // gives "abc.mp4", and any query string is ignored.
            fileName = new File((new URL(url)).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL falls back to the current epoch milliseconds plus ".mp4" or ".png",
            // depending on isVideo.
            if (isVideo) {
                fileName = System.currentTimeMillis() + ".mp4";
            } else {
                fileName = System.currentTimeMillis() + ".png";
            }
        }

        File file;
        // A null item, or an item whose folderName is empty, takes the plain branch. Otherwise the
        // name is built from the item's fileNamePrefix, "_" and the derived file name.
        if (item != null && !TextUtils.isEmpty(item.folderName)) {
            file = new File(d1.FileNameBuilder.build(a2.PathJoiner.join(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + Utils.RootDirectoryInsta, "/"), item.fileNamePrefix, "_", fileName));
        } else {
            file = new File(
                    h.PathHelper.join(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + Utils.RootDirectoryInsta,
                            "/",
                            fileName
                    )
            );
        }

        // An existing file at that path is deleted, so the returned path is free for a new
        // download; the result of delete is not checked.
        if (file.exists()) {
            file.delete();
        }

        return file.getAbsolutePath();
    }


    /**
     * Turns a JSON media response into a download. On any failure, whether an exception while
     * parsing or a stream error, it falls back to asking for login.
     */
    public DisposableObserver<JsonObject> downloadCallback = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject responseBody) {
            // The progress dialog is hidden before parsing, so it is gone even when the response
            // has nothing to download.
            Utils.hideProgressDialog(activity);
            try {
                ResponseModel responseModel = new Gson().fromJson(responseBody.toString(), new ResponseModelType(this).getType());
                responseModel.toString();
                // Any media_type other than 1 takes the video path; for example, 2 looks for video
                // versions and ignores the image versions.
                boolean isVideo = responseModel.getItems().get(InstagramActivity.defaultIndex).getMedia_type() != 1;
                ImageVersionModel image_versions2 = responseModel.getItems().get(InstagramActivity.defaultIndex).getImage_versions2();
                ArrayList<VideoVersionModel> video_versions = responseModel.getItems().get(InstagramActivity.defaultIndex).getVideo_versions();
                if (isVideo) {
                    // A video item with no video versions returns without a download or a message.
                    if (video_versions != null && video_versions.size() > 0) {
                        String url = video_versions.get(0).getUrl();
                        etUrl.setText("");
                        // Only the first video version is fetched, and its file is named "insta_"
                        // plus that version's id plus ".mp4".
                        Utils.startDownload(url, Utils.RootDirectoryInsta, InstagramActivity.this, "insta_" + video_versions.get(0).getId() + ".mp4");
                        return;
                    }
                    return;
                }
                if (image_versions2 != null) {
                    ArrayList<CandidatesModel> candidates = image_versions2.getCandidates();
                    if (candidates != null && candidates.size() > 0) {
                        String imageUrl = candidates.get(0).getUrl();
                        etUrl.setText("");
                        // Image files get a timestamped name, "insta_<epoch millis>.png", taken
                        // from the first image candidate.
                        Utils.startDownload(imageUrl, Utils.RootDirectoryInsta, InstagramActivity.this, "insta_" + System.currentTimeMillis() + ".png");
                    }
                }
            } catch (Exception e) {
                // An empty items list, a type mismatch or any other parse failure ends here, and
                // the login dialog is shown.
                e.printStackTrace();
                showLoginDialog();
            }
        }

        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            // Errors hide nothing directly; showLoginDialog hides the progress dialog before it
            // opens.
            showLoginDialog();
        }
    };
}
