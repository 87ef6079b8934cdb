/*
 * Checks the two points where ad callbacks move the start flow on. When an interstitial ends, the
 * CallbackAdapter takes the splash on to the dashboard. When the config is ready, a native ad is
 * preloaded, and the next screen shows it without loading. AdManager keeps its state in static
 * fields, so setUp builds a fresh splash and the @After method restores an empty config and clears
 * both cached ads.
 */
package app.video.download.hdplayer.adservice.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.support.CallbackAdapter;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.api.AppConfigModel;
import app.video.download.hdplayer.appcontent.DashboardActivity;
import app.video.download.hdplayer.appcontent.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {
    private SplashScreenActivity splash;

    @Before
    public void setUp() {
        // Storage permissions are granted before the splash is built, so its setup runs with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    @After
    public void resetAdState() {
        AdManager.adConfig = new AppConfigModel();
        AdManager.interstitialAd = null;
        AdManager.nativeAd = null;
    }

    @Test
    public void interstitialEndTakesTheSplashOnThroughCallbackAdapter() throws Exception {
        AdManager.adConfig.adMob.interstitialAd = Arrays.asList("interstitial-unit");
        // The adapter wraps the splash, so the end of the interstitial reaches the splash's own
        // next step.
        AdManager.showInterstitial(splash, new CallbackAdapter(splash));
        // The condition only peeks, leaving the started intent in place until the dashboard
        // appears.
        StartFlowTest.await(() -> {
            Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null && DashboardActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void configReadyPreloadsTheNativeAdThatTheNextScreenShowsAtOnce() {
        AdManager.adConfig.adMob.nativeAd = Arrays.asList("native-unit");
        // onReady starts the native preload, and the idle lets the load finish.
        splash.onReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("native-unit", AdManager.nativeAd.adUnitId);

        // The dashboard is asserted right after setup with no idle in between, so the headline
        // must come from the preloaded ad.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewGroup container = dashboard.findViewById(R.id.native_ad_container);
        assertEquals("Ad headline", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
    }
}
