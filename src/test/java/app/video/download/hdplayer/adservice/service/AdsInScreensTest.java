/*
 * Checks how ads are placed through the app's screens, with a config that lists one ad network and
 * one unit for each ad kind. It covers the app-open ad on return to the foreground and its retry
 * rule, and interstitials shown on every second launch. It also covers native ad cells in the file
 * grid, native ads filling a screen's container in a big or small form, the splash finishing, the
 * thank-you sheet and the chain of start screens. AdManager's fields are static, so setUp installs
 * this config before building the SplashSingleInstance host, and every test leans on that order.
 */
package app.video.download.hdplayer.adservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import adapter.FileGridAdapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.api.AppConfigModel;

@RunWith(RobolectricTestRunner.class)
public class AdsInScreensTest {
    /** The ad state is static: each test leaves it as a fresh start has it. */
    @After
    public void resetAdState() {
        AdManager.adConfig = new app.video.download.hdplayer.adservice.service.api.AppConfigModel();
        AdManager.activityAdIndex = 0;
        // startScreenCount is reset only here. The start-screen test sets it itself.
        AdManager.startScreenCount = 0;
        AdManager.interstitialAd = null;
        AdManager.nativeAd = null;
    }

    private SplashSingleInstance host;

    @Before
    public void setUp() {
        AppConfigModel config = new AppConfigModel();
        config.displayAdsOrder = Arrays.asList("Admob");
        config.adMob.appOpenId = Arrays.asList("app-open-unit");
        config.adMob.interstitialAd = Arrays.asList("interstitial-unit");
        config.adMob.nativeAd = Arrays.asList("native-unit");
        // With activityCount 2, the first launch goes through an interstitial and the second goes
        // straight on, as the launch test shows.
        config.activityCount = 2;
        AdManager.adConfig = config;
        AdManager.activityAdIndex = 0;
        AdManager.interstitialAd = null;
        AdManager.nativeAd = null;
        // The host is built only after the config is in place, so its creation already sees the
        // units.
        host = Robolectric.buildActivity(SplashSingleInstance.class).setup().get();
    }

    /**
     * Runs the main-looper tasks that are due now, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appOpenAdIsShownOnReturnToForegroundThenReloadedAndFailuresRetry() {
        AppOpenManager manager = AppOpenManager.instance;
        // The manager is registered with the process lifecycle, which is how it hears the app
        // coming to the foreground.
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
        // The host is on the excluded list, so no app-open ad is shown over it. The current
        // activity is swapped for a plain one below.
        assertTrue(AppOpenManager.excludedActivities.contains(host.getComponentName().toString()));
        manager.currentActivity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Loads and caches an ad, with no completion listener.
        manager.loadAppOpenAd(null);
        idle();
        AppOpenAd cached = manager.appOpenAd;
        assertNotNull(cached);
        manager.onStart();
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // After onStart shows the cached ad, the showing flag is clear again and a new ad has been
        // loaded in its place.
        assertNotSame(cached, manager.appOpenAd);

        // "1-1": one retry a second later, then the listener hears the end.
        manager.appOpenAd = null;
        AdManager.adConfig.preloadAppOpenValues = "1-1";
        boolean[] finished = {false};
        // Makes the next ad load fail with code 3.
        LoadAdError.failNextLoad(new LoadAdError(3, "No fill"));
        manager.loadAdByDisplayOrder(() -> finished[0] = true);
        idle();
        // After the first failure the listener has not been called yet: a retry is waiting a
        // second ahead.
        assertFalse(finished[0]);
        LoadAdError.failNextLoad(new LoadAdError(3, "No fill"));
        // Moving the clock 1 s runs the retry. It fails too, so the listener hears the end and the
        // retry count goes back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertTrue(finished[0]);
        assertEquals(0, manager.retryCount);
    }

    @Test
    public void launchShowsAnInterstitialWhenDueAndGoesStraightOnOtherwise() {
        Intent first = new Intent("first");
        host.launchWithAds(first);
        // While the interstitial for the first launch shows, the activity has not started yet.
        assertTrue(AppOpenManager.isShowingAd || shadowOf(host).peekNextStartedActivity() == null);
        idle();
        // The launch goes through once the ad is done, and the ad index moves from 0 to 1.
        assertEquals("first", shadowOf(host).getNextStartedActivity().getAction());
        assertEquals(1, AdManager.activityAdIndex);

        host.launchWithAds(new Intent("second"));
        // At index 1 the launch goes straight on, with no idle, and the index wraps to 0.
        assertEquals("second", shadowOf(host).getNextStartedActivity().getAction());
        assertEquals(0, AdManager.activityAdIndex);

        boolean[] ran = {false};
        LoadAdError.failNextLoad(new LoadAdError(3, "No fill"));
        // A failed interstitial load still runs the action.
        host.showInterstitialThenRun(() -> ran[0] = true);
        idle();
        assertTrue(ran[0]);
    }

    @Test
    public void gridShowsFilesWithNativeAdCellsAndReportsClicks() {
        List<File> clicked = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.jpg", "c.jpg"}) files.add(new File(host.getCacheDir(), name));
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 2));
        // With 2 here, three files give four items, with the native ad cell at position 2.
        grid.setAdapter(new FileGridAdapter(host, files, (position, file) -> clicked.add(file), 2));
        host.setContentView(grid);
        // Exact 720×2000 px measuring and layout make every cell exist, so findViewByPosition
        // finds each one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        idle();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(2));
        View adCell = grid.getLayoutManager().findViewByPosition(2);
        assertEquals("Ad headline", ((TextView) adCell.findViewById(R.id.ad_headline)).getText().toString());
        View first = grid.getLayoutManager().findViewByPosition(0);
        // The play icon shows for the .mp4 file and is hidden for a .jpg.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_play).getVisibility());
        // Position 3 is past the ad cell, so the click is reported for files.get(2), c.jpg.
        grid.getLayoutManager().findViewByPosition(3).performClick();
        assertEquals(Arrays.asList(files.get(2)), clicked);
    }

    @Test
    public void nativeAdsFillTheScreensContainerBigOrSmall() {
        FrameLayout container = new FrameLayout(host);
        // The container has the id that loadNativeAdIntoContainer looks up.
        container.setId(R.id.native_ad_container);
        host.setContentView(container);
        host.loadNativeAdIntoContainer();
        idle();
        assertEquals("Ad headline", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        // The big form sets an 18 sp headline, and scaledDensity turns it into pixels, within 0.5
        // px.
        assertEquals(18f * host.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) container.findViewById(R.id.ad_headline)).getTextSize(), 0.5f);
        host.loadNativeAd();
        idle();
        // The small form replaces the big one and does not add to it, so one child remains.
        assertEquals(1, container.getChildCount());
        // Binding only shows the ads: impressions are logged, no click.
        assertTrue(ShadowLog.getLogsForTag("AdManager").stream().noneMatch(item -> item.msg.contains("click")));
        assertTrue(ShadowLog.getLogsForTag("AdManager").stream().anyMatch(item -> item.msg.startsWith("ad impression")));
        // The small form uses a 14 sp headline.
        assertEquals(14f * host.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) container.findViewById(R.id.ad_headline)).getTextSize(), 0.5f);
    }

    @Test
    public void splashForForegroundReturnFinishesWhenTheNetworkIsNotTheHandledOne() {
        // The configured network ("Admob") is compared with a hidden string, which reads as its
        // key text, so no interstitial is loaded and the splash finishes at once.
        idle();
        assertTrue(host.isFinishing());
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void thankYouSheetRatesAndQuits() throws Exception {
        // DashboardActivity is assignable to SplashActivity, which is where the thank-you sheet
        // comes from.
        SplashActivity host = Robolectric.buildActivity(app.video.download.hdplayer.appcontent.DashboardActivity.class).setup().get();
        // The launch made the VPN SDK instance that quitting asks for the state.
        new unified.vpn.sdk.SdkInstance(host.getApplicationContext(), new app.vpn.ClientConfig("hdplayer", unified.vpn.sdk.PartnerBackend.start()));
        host.showThankYouSheet();
        idle();
        // The sheet is a DialogFragment added with the tag "thank_you".
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("thank_you");
        sheet.getDialog().findViewById(R.id.tvShare).performClick();
        idle();
        // The share button starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
        host.showThankYouSheet();
        idle();
        // The sheet is looked up again after it is shown a second time, not reused from the first
        // lookup.
        sheet = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("thank_you");
        sheet.getDialog().findViewById(R.id.tvQuit).performClick();
        idle();
        // Quitting from the sheet finishes the activity.
        assertTrue(host.isFinishing());
    }
    @Test
    public void startScreensLeadFromScreenToScreenToTheDashboard() {
        android.app.Application app = host.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty interstitial list keeps ads out of the moves between screens.
        AdManager.adConfig.adMob.interstitialAd = new ArrayList<>();
        // Each startScreens entry drives one screen. The first one's comma-separated text gives
        // the button labels checked below.
        AdManager.adConfig.startScreens = Arrays.asList("Start,Share,Rate", "dashboard");
        AdManager.adConfig.startScreenRepeatCount = 2;
        AdManager.startScreenCount = 0;
        // Rotating the first screen recreates it in the same place of startScreens.
        app.video.download.hdplayer.adservice.extras.StartOneActivity first =
                Robolectric.buildActivity(app.video.download.hdplayer.adservice.extras.StartOneActivity.class).setup().recreate().get();
        // The count is 1 after creation and recreation, so recreating the screen does not add to
        // it.
        assertEquals(1, AdManager.startScreenCount);
        assertEquals("Start", ((TextView) first.findViewById(R.id.ad_call_to_action)).getText().toString());
        first.findViewById(R.id.ad_call_to_action_two).performClick();
        // The second button opens a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(first).getNextStartedActivity().getAction());
        // The next click comes after 1.1 s of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        first.findViewById(R.id.ad_call_to_action).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        // The next start screen is again a StartOneActivity, built below from this intent.
        assertEquals(app.video.download.hdplayer.adservice.extras.StartOneActivity.class.getName(), next.getComponent().getClassName());

        app.video.download.hdplayer.adservice.extras.StartOneActivity second =
                Robolectric.buildActivity(app.video.download.hdplayer.adservice.extras.StartOneActivity.class, next).setup().get();
        assertNotNull(second.findViewById(R.id.ivStart));
        // The second screen's start button leads to the dashboard.
        second.findViewById(R.id.ivStart).performClick();
        idle();
        assertEquals(app.video.download.hdplayer.appcontent.DashboardActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        second.onBackPressed();
        // Backing out of the second screen leaves the count at 1, where the first screen set it.
        assertEquals(1, AdManager.startScreenCount);
        first.onBackPressed();
        idle();
        // Back on the first screen shows the thank-you sheet.
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("thank_you"));
    }
}
