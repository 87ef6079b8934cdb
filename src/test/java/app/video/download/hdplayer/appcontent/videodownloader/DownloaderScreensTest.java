/*
 * Exercises the video downloader: the hub, the Chingari, Twitter, Instagram, Facebook and Moj
 * screens, their open-app dialogs, the how-to pictures and the two players. Before each test a
 * local server from DownloaderRoutes.start() is started, the static API addresses of the Twitter,
 * Instagram and Facebook code are pointed at it, and the static PrefsHelper instance is dropped.
 * Downloads are checked through Robolectric's shadow DownloadManager, which records each request.
 * waitFor polls the main looper while network callbacks arrive, and click moves the clock on
 * before each tap.
 */
package app.video.download.hdplayer.appcontent.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Activity_Howto;
import app.video.download.hdplayer.appcontent.videodownloader.activity.ChingariActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.FacebookActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.InstagramActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.LoginActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.MojActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.SaveVideoOpenActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.TwitterActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.VideoPlayerActivity;
import app.video.download.hdplayer.appcontent.videodownloader.api.CommonClassForAPI;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.DownloaderRoutes;

@RunWith(RobolectricTestRunner.class)
public class DownloaderScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void startServer() throws Exception {
        // Dropping the static instance means the next use builds a new one for this test's
        // application, not one left by an earlier test.
        ads.support.PrefsHelper.instance = null;
        server = DownloaderRoutes.start();
        // These static addresses are read by the screens, so they are set before any screen is
        // built; each test gets its own server address.
        TwitterActivity.TWITTER_API_URL = server + "/twittervideodownloadv2/index.php";
        InstagramActivity.GRAPHQL_URL = server + "/graphql/query/";
        CommonClassForAPI.instagramApiUrl = server + "/api/v1/";
        FacebookActivity.STORIES_URL = server + "/api/graphql/";
    }

    /** FileProvider keeps its roots per authority across tests; each test has its own storage. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider's private static sCache maps each authority to its path roots. It is
        // cleared before and after every test so that roots resolved against one test's storage
        // are not reused in another, where the storage directories differ.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private String port() {
        return server.substring(server.lastIndexOf(':'));
    }

    private void copy(String text) {
        // The screens paste links from the primary clip, so copying here stands for the user
        // copying a link.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", text));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds, running the main looper each round; the
        // assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private DownloadManager.Request awaitDownload() throws InterruptedException {
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        waitFor(() -> shadowOf(manager).getRequestCount() > 0);
        // Request 0 is the first download; tests that download twice read the second one at index
        // 1.
        return shadowOf(manager).getRequest(0);
    }

    private static String destination(DownloadManager.Request request) {
        return shadowOf(request).getDestination().getPath();
    }

    private static void click(Activity activity, int id) {
        // The clock moves three seconds before every tap, so taps the test makes in quick
        // succession are still that far apart on the clock the screens read; idling afterwards
        // runs what the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView recycler) {
        // An exact 1080 by 1920 size attaches the rows, so findViewHolderForAdapterPosition
        // returns holders for them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
    }

    @Test
    public void hubOpensEachPlatformScreen() {
        DownloaderActivity hub = Robolectric.buildActivity(DownloaderActivity.class).setup().get();
        // buttons[i] must start screens[i]; the two arrays pair up by index.
        int[] buttons = {R.id.rvInsta, R.id.rvFB, R.id.rvTwitter, R.id.rvMoj, R.id.rvChingari};
        Class<?>[] screens = {InstagramActivity.class, FacebookActivity.class, TwitterActivity.class, MojActivity.class, ChingariActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chingariPastesAndDownloadsThePageVideoAndRefusesOtherHosts() throws Exception {
        // The clip is set before the screen is built, and the next assert shows that the screen
        // pasted it into et_text during setup.
        copy("http://www.chingari.io" + port() + "/video?id=42");
        ChingariActivity activity = Robolectric.buildActivity(ChingariActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_text);
        assertEquals("http://www.chingari.io" + port() + "/video?id=42", field.getText().toString());

        click(activity, R.id.login_btn1);
        DownloadManager.Request request = awaitDownload();
        // The page for id 42 must lead to the MEDIA file 42.mp4, saved under Chingari as chingari_
        // followed by digits.
        assertEquals(DownloaderRoutes.MEDIA + "42.mp4", shadowOf(request).getUri().toString());
        assertTrue(destination(request).matches(".*/Video Downloader/Chingari/chingari_\\d+\\.mp4"));

        // A link of another host gets the enter_url toast, a Chingari link with no scheme gets
        // enter_valid_url, and text that is no link sets an error on the field; in the first two
        // cases no progress dialog is left showing.
        field.setText("https://www.youtube.com/watch?v=1");
        click(activity, R.id.login_btn1);
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        field.setText("www.chingari.io/video?id=42");
        click(activity, R.id.login_btn1);
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        field.setText("not a link");
        click(activity, R.id.login_btn1);
        assertEquals("Please enter valid URL!", field.getError().toString());
    }

    @Test
    public void twitterSendsTheTweetIdAndDownloadsTheLastVideo() throws Exception {
        // The tweet id 1234567890 taken from the status path must be sent to the API, and the
        // download is the 1280x720 file under that id, saved under its own name.
        copy("https://twitter.com/someone/status/1234567890?s=20");
        TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();

        click(activity, R.id.login_btn1);
        DownloadManager.Request request = awaitDownload();
        assertEquals(DownloaderRoutes.MEDIA + "1234567890/1280x720.mp4", shadowOf(request).getUri().toString());
        assertTrue(destination(request).endsWith("/Video Downloader/Twitter/1280x720.mp4"));

        ((EditText) activity.findViewById(R.id.et_text)).setText("https://twitter.com/someone/status/987?s=20");
        click(activity, R.id.login_btn1);
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        // Waiting for a count of two shows that the second link made a new request, read at index
        // 1.
        waitFor(() -> shadowOf(manager).getRequestCount() == 2);
        assertEquals(DownloaderRoutes.MEDIA + "987/1280x720.mp4", shadowOf(shadowOf(manager).getRequest(1)).getUri().toString());

        ((EditText) activity.findViewById(R.id.et_text)).setText("https://www.youtube.com/watch?v=1");
        click(activity, R.id.login_btn1);
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void instagramLoginShowsTheTrayAndATapLoadsThatUsersStories() throws Exception {
        InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        click(activity, R.id.tvLogin);
        // The login screen is started for a result, so its intent is read from
        // getNextStartedActivityForResult.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        for (String cookie : new String[]{"csrftoken=c1", "ds_user_id=77", "sessionid=s77"}) {
            // All three cookies are set on LOGIN_URL before onPageFinished runs; the login screen
            // must then finish and store the sessionid value s77 under session_id.
            CookieManager.getInstance().setCookie(LoginActivity.LOGIN_URL, cookie);
        }
        shadowOf(loginActivity.webView).getWebViewClient().onPageFinished(loginActivity.webView, LoginActivity.LOGIN_URL);
        assertTrue(loginActivity.isFinishing());
        assertEquals("s77", PreferenceManager.getDefaultSharedPreferences(app).getString("session_id", ""));

        // Delivers the login screen's result intent back to the Instagram screen as RESULT_OK, as
        // the framework would after it finished.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, shadowOf(loginActivity).getResultIntent());
        assertTrue(((Switch) activity.findViewById(R.id.SwitchLogin)).isChecked());
        RecyclerView users = activity.findViewById(R.id.RVUserList);
        waitFor(() -> users.getAdapter() != null);
        // The user tray must hold exactly one user once the logged-in screen has loaded it.
        assertEquals(1, users.getAdapter().getItemCount());

        layout(users);
        // The same three-second clock step that click uses, since this tap goes to a row's view
        // rather than to an id.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView stories = activity.findViewById(R.id.RVStories);
        waitFor(() -> stories.getAdapter() != null);
        layout(stories);
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        // The first story's download button must request the MEDIA file 101_1.mp4.
        assertEquals(DownloaderRoutes.MEDIA + "101_1.mp4", shadowOf(awaitDownload()).getUri().toString());
    }

    @Test
    public void instagramLogoutClearsTheSession() {
        // commit writes synchronously, so the logged-in state is in place when the screen reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IsInstaLogin", true).putString("session_id", "s1").putString("user_id", "1").commit();
        InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();

        click(activity, R.id.RLLoginInstagram);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms logout: IsInstaLogin turns false and session_id is set to
        // an empty string rather than removed, since the check reads it with a null default.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IsInstaLogin", true));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("session_id", null));
        assertFalse(((Switch) activity.findViewById(R.id.SwitchLogin)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogin).getVisibility());
    }

    @Test
    public void instagramReelIsFetchedWithTheSessionAndDownloaded() throws Exception {
        // With a session stored, the reel request is made with it; no login screen is involved.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("session_id", "s1").putString("user_id", "1").commit();
        copy("https://www.instagram.com/reel/ABC123/?igsh=x");
        InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();

        click(activity, R.id.login_btn1);
        DownloadManager.Request request = awaitDownload();
        assertEquals(DownloaderRoutes.MEDIA + "ABC123.mp4", shadowOf(request).getUri().toString());
        // The file name joins the shortcode ABC123 twice with an underscore.
        assertTrue(destination(request).endsWith("/Video Downloader/Instagram/ABC123_ABC123.mp4"));

        // A stories link is refused on this path with the enter_valid_url toast, and no progress
        // dialog is left showing.
        activity.etUrl.setText("https://www.instagram.com/stories/ann/123/");
        click(activity, R.id.login_btn1);
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facebookDownloadsALinkAndAStory() throws Exception {
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_text)).setText("http://www.facebook.com" + port() + "/video?id=7");
        click(activity, R.id.login_btn1);
        DownloadManager.Request request = awaitDownload();
        // The page for id 7 must lead to the MEDIA file 7.mp4, saved under Facebook as fb_
        // followed by digits.
        assertEquals(DownloaderRoutes.MEDIA + "7.mp4", shadowOf(request).getUri().toString());
        assertTrue(destination(request).matches(".*/Video Downloader/Facebook/fb_\\d+\\.mp4"));

        // Stories are fetched after the link download, so the story's request is the second one,
        // read at index 1.
        click(activity, R.id.tvViewStories);
        waitFor(() -> activity.storiesRecycler.getAdapter() != null);
        layout(activity.storiesRecycler);
        activity.storiesRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        assertEquals(DownloaderRoutes.MEDIA + "fb_1.mp4", shadowOf(shadowOf(manager).getRequest(1)).getUri().toString());
    }

    @Test
    public void facebookStoryRowsScrolledInShowOnlyTheirOwnIcon() throws Exception {
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        click(activity, R.id.tvViewStories);
        waitFor(() -> activity.storiesRecycler.getAdapter() != null);
        RecyclerView stories = activity.storiesRecycler;
        // Only 150 px tall, so few rows are attached at a time; scrolling 5000 px lays out later
        // rows in holders recycled from rows scrolled away.
        stories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        stories.layout(0, 0, 1080, 150);
        stories.scrollBy(0, 5000);
        // The photo rows scrolled in reuse holders of the video rows scrolled away.
        for (int position = 6; position < 9; position++) {
            // Positions 6 to 8 are photo rows; each must show iv_image and hide iv_play.
            View photo = stories.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(View.VISIBLE, photo.findViewById(R.id.iv_image).getVisibility());
            assertEquals(View.GONE, photo.findViewById(R.id.iv_play).getVisibility());
        }
    }

    @Test
    public void mojListenersPasteAndDownload() throws Exception {
        MojActivity activity = Robolectric.buildActivity(MojActivity.class).setup().get();
        copy("http://mojapp.in" + port() + "/video?id=9");
        click(activity, R.id.tv_paste);
        click(activity, R.id.login_btn1);
        DownloadManager.Request request = awaitDownload();
        assertEquals(DownloaderRoutes.MEDIA + "9.mp4", shadowOf(request).getUri().toString());
        assertTrue(destination(request).matches(".*/Video Downloader/Moj/moj_\\d+\\.mp4"));
    }

    @Test
    public void openAppDialogsStartThePlatformApp() {
        Class<?>[] screens = {ChingariActivity.class, TwitterActivity.class, InstagramActivity.class, FacebookActivity.class, MojActivity.class};
        // packages[i] is the app that screens[i] must open; the arrays pair up by index.
        String[] packages = {"io.chingari.app", "com.twitter.android", "com.instagram.android", "com.facebook.katana", "in.mohalla.video"};
        for (int i = 0; i < screens.length; i++) {
            // A launcher activity is registered for each package, so the package manager can
            // resolve a launch intent for it when the dialog's OK button is pressed.
            ComponentName main = new ComponentName(packages[i], packages[i] + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

            Activity activity = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            click(activity, R.id.ivOpen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // btn_ok in the open-app dialog starts the platform app, whose package the next
            // started intent must carry.
            dialog.findViewById(R.id.btn_ok).performClick();
            assertEquals(packages[i], shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    @Test
    public void howtoShowsThePictureOfEachPlatform() {
        // POS 1 to 5 map in order onto these drawables, so pictures[pos - 1] is the one expected
        // for each value.
        int[] pictures = {R.drawable.htu_moj, R.drawable.htu_chingari, R.drawable.htu_instagram, R.drawable.htu_facebbok, R.drawable.htu_twitter};
        for (int pos = 1; pos <= 5; pos++) {
            Intent intent = new Intent(app, Activity_Howto.class).putExtra("POS", pos);
            Activity activity = Robolectric.buildActivity(Activity_Howto.class, intent).setup().get();
            ImageView image = activity.findViewById(R.id.iv_img);
            // getCreatedFromResId tells which resource the shown drawable was created from.
            assertEquals(pictures[pos - 1], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void playersPlayTheirVideo() {
        Intent stream = new Intent(app, VideoPlayerActivity.class).putExtra("PathVideo", "https://media.example.com/fb_1.mp4");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, stream).setup().get();
        ShadowVideoView playerVideo = shadowOf(player.videoView);
        assertEquals("https://media.example.com/fb_1.mp4", playerVideo.getVideoURIString());
        // START shows that the player began playing the path it was given during setup.
        assertEquals(ShadowVideoView.START, playerVideo.getCurrentVideoState());
    }

    @Test
    public void savedVideoTogglesPlaybackAndItsOverlayAndShares() throws Exception {
        // The file is placed under Download/Video Downloader/Moj on external storage and created
        // empty; only its path is checked.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download/Video Downloader/Moj/moj_1.mp4");
        file.getParentFile().mkdirs();
        file.createNewFile();
        ActivityController<SaveVideoOpenActivity> controller = Robolectric.buildActivity(SaveVideoOpenActivity.class,
                new Intent(app, SaveVideoOpenActivity.class).putExtra("PathVideo", file.getPath())).setup();
        SaveVideoOpenActivity activity = controller.get();
        assertEquals(file.getPath(), shadowOf(activity.videoView).getVideoURIString());

        // Each ACTION_DOWN toggles playback: the first pauses and shows the overlay, the second
        // resumes, and two seconds later the overlay is hidden again.
        activity.videoView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(activity.videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.rl_playing_status.getVisibility());
        activity.videoView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.videoView.isPlaying());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.rl_playing_status.getVisibility());

        // Called directly, with null in place of the clicked view.
        activity.shareToWhatsApp(null);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        activity.shareToInstagram(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The WhatsApp share targets its package directly, while the Instagram share goes through
        // a chooser whose EXTRA_INTENT targets com.instagram.android.
        assertEquals("com.instagram.android", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }
}
