/*
 * Drives the app's start path under Robolectric: the splash screen's launch, the config request
 * chain through AppConfigReceiver and AppConfigCallback, the hand-off from dismissed ads to the
 * dashboard, and the dashboard's buttons and back press. AdManager keeps its config, counters and
 * loaded ads in static fields that outlive a single test. The @After method puts them back to a
 * fresh start's values, and the dashboard test also sets them before building its screen. Work
 * that answers on other threads is polled with await, which keeps running the main looper until a
 * condition holds.
 */
package app.video.download.hdplayer.adservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ads.support.PrefsHelper;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.api.AppConfigApiService;
import app.video.download.hdplayer.appcontent.DashboardActivity;
import app.video.download.hdplayer.appcontent.SplashScreenActivity;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /** The ad state is static: each test leaves it as a fresh start has it. */
    @After
    public void resetAdState() {
        // A new AppConfigModel carries no loaded config; together with the zeroed index and
        // counter and the dropped ads, the next test starts from the same static state as a cold
        // launch.
        AdManager.adConfig = new app.video.download.hdplayer.adservice.service.api.AppConfigModel();
        AdManager.activityAdIndex = 0;
        AdManager.startScreenCount = 0;
        AdManager.interstitialAd = null;
        AdManager.nativeAd = null;
    }


    /**
     * Polls at most 200 times, 25 ms apart (about 5 seconds), running queued main-looper tasks
     * before each sleep so that callbacks posted from network threads get delivered. The loop
     * stops as soon as the condition is true, so a condition that already holds costs no wait; the
     * final assertTrue fails the test if it never became true.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    @Test
    public void launchRunsVpnAndConfigStepsAndOffersRetryWithoutAConfigServer() throws Exception {
        // A null prepare result makes VpnService.prepare report that no consent is needed, so the
        // splash goes on as if VPN permission were already given.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        Application app = RuntimeEnvironment.getApplication();
        // The intent matches how the launcher starts the app: ACTION_MAIN with CATEGORY_LAUNCHER,
        // aimed at the splash.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashScreenActivity.class);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // A non-null vpnConnection shows that the splash reached its VPN step during setup.
        assertNotNull(splash.vpnConnection);
        // No config server is reachable in this test, so the splash ends by showing a snackbar;
        // its text view exists only from then on, hence the wait.
        await(() -> splash.findViewById(R.id.snackbar_text) != null);
        assertEquals("Cannot connect to Server!", ((TextView) splash.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("Retry", ((TextView) splash.findViewById(R.id.snackbar_action)).getText().toString());
    }

    /** A receiver whose config service talks to the stand-in server instead of the hidden address. */
    static AppConfigReceiver receiver(AppConfigReceiver.ReceiverCallback callback) throws Exception {
        // allocateInstance creates an AppConfigReceiver without running any of its constructors.
        // The fields the test needs are then set by reflection, and every other field keeps its
        // default of null, zero or false.
        Object unsafe = ReflectionHelpers.getStaticField(Class.forName("sun.misc.Unsafe"), "theUnsafe");
        AppConfigReceiver receiver = (AppConfigReceiver) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, AppConfigReceiver.class);
        ReflectionHelpers.setField(receiver, "listener", callback);
        ReflectionHelpers.setField(receiver, "prefs", new PrefsHelper(RuntimeEnvironment.getApplication()));
        // ConfigServer.start() returns the server's base address, which gets a trailing slash
        // before it is handed to the service as its base.
        ReflectionHelpers.setField(receiver, "apiService", new AppConfigApiService(ConfigServer.start() + "/"));
        return receiver;
    }

    @Test
    public void configChainReachesReadyAndSavesTheLocationOrReportsNoConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The AtomicReference carries the callback's outcome from whichever thread runs it to the
        // test thread; null means no answer yet, which is what await polls for.
        AtomicReference<String> outcome = new AtomicReference<>();
        AppConfigReceiver.ReceiverCallback callback = new AppConfigReceiver.ReceiverCallback() {
            @Override
            public void onConfigUnavailable() {
                outcome.set("unavailable");
            }

            @Override
            public void onReady() {
                outcome.set("ready");
            }
        };
        AppConfigReceiver receiver = receiver(callback);
        // The callback is given the receiver, so its answer reaches the receiver's listener, the
        // callback defined above.
        receiver.apiService.getApp(app.getPackageName()).enqueue(new AppConfigCallback(receiver, app));
        await(() -> outcome.get() != null);
        assertEquals("ready", outcome.get());
        // A ready answer for the app's own package leaves the loaded config in the static
        // AdManager.adConfig, whose packageName must match.
        assertEquals(app.getPackageName(), AdManager.adConfig.packageName);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The keys are hidden strings, which read as their decimal key text.
        assertEquals("mumbai", prefs.getString("7059010997055297108", null));
        assertEquals("maharashtra", prefs.getString("7059011035710002772", null));
        assertEquals("india", prefs.getString("7059011113019414100", null));

        // Clearing the outcome back to null re-arms the next await, which stops at the first
        // non-null value.
        outcome.set(null);
        // A package the server holds no config for must end in onConfigUnavailable rather than
        // onReady.
        receiver.apiService.getApp("other.package").enqueue(new AppConfigCallback(receiver, app));
        await(() -> outcome.get() != null);
        assertEquals("unavailable", outcome.get());

        // No answer from the server is no config either, so the splash can offer a retry.
        outcome.set(null);
        // The replacement service points at port 1 on the loopback address, where this test runs
        // no server, so the request fails instead of answering.
        ReflectionHelpers.setField(receiver, "apiService", new AppConfigApiService("http://127.0.0.1:1/"));
        receiver.apiService.getApp(app.getPackageName()).enqueue(new AppConfigCallback(receiver, app));
        await(() -> outcome.get() != null);
        assertEquals("unavailable", outcome.get());
    }

    @Test
    public void adsDismissedWithoutStartScreensOpensTheDashboardOncePermissionsAreGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the splash is built, which is the case in
        // which dismissed ads lead straight to the dashboard.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Called directly, as if the ads had just been closed; startScreenCount is zero after the
        // reset, so no start screen comes in between.
        splash.onAdsDismissed();
        // peekNextStartedActivity leaves the intent in the queue, so each poll reads the same
        // started activity without consuming it.
        await(() -> {
            Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null && DashboardActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
    @Test
    public void dashboardShowsItsTenButtonsEachOpeningItsScreenAndBackShowsTheThankYouSheet() {
        // Set before the dashboard is built, so its setup reads an empty config and no start
        // screens, whatever an earlier test left.
        AdManager.adConfig = new app.video.download.hdplayer.adservice.service.api.AppConfigModel();
        AdManager.startScreenCount = 0;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // buttons[i] must start screens[i]; the two arrays pair up by index, ten of each.
        int[] buttons = {R.id.btnDownloader, R.id.card_saved_status, R.id.rvGallery, R.id.rvWhatsapp, R.id.allvideo,
                R.id.mycreation, R.id.imagedownloader, R.id.viewallimage, R.id.trendingvideo, R.id.videocollection};
        String[] screens = {"videodownloader.DownloaderActivity", "whatsappstatussaver.WhatzSavedStatusActivity",
                "videodownloader.activity.Download_GalleryActivity", "whatsappstatussaver.WhatzStatusSaverActivity",
                "allvideo.AllVideoActivity", "allvideo.MyCreationActivity", "imagedownloader.ImageDownloaderActivity",
                "imagedownloader.ViewAllImageActivity", "trendingvideo.TrendingVideoActivity", "trendingvideo.VideoCollectionActivity"};
        for (int i = 0; i < buttons.length; i++) {
            View button = dashboard.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            // The next line's getNextStartedActivity removes the intent, so each round sees only
            // the start caused by its own click.
            button.performClick();
            assertEquals("app.video.download.hdplayer.appcontent." + screens[i],
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
            // Runs the main looper 2.1 seconds ahead, so tasks posted with a delay of up to that
            // length after the click have run before the next button is tried.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        }
        // Back on the dashboard must add a fragment tagged thank_you; idling the looper lets that
        // fragment transaction commit before the lookup.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentByTag("thank_you"));
    }
}
