package app.video.download.hdplayer.adservice.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import ads.support.SmallNativeAdBinder;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.api.AppConfigModel;

/**
 * Ad state shared by every screen: the remote config, the rotation counters, the cached
 * interstitial and native ad, and the feature flags the dashboard and downloader read.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * Starts as an empty config until the remote one replaces it.
     */
    public static AppConfigModel adConfig = new AppConfigModel();

    public static int startScreenCount;
    public static boolean configFetchAllowed = true;
    public static int displayAdsIndex;
    public static int activityAdIndex;
    public static int interstitialLoadCount;
    private static int appOpenIndex;

    /**
     * At most one interstitial is cached; showing it clears the cache.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Kept once loaded and reused for every native cell.
     */
    public static NativeAd nativeAd;

    public static boolean downloaderEnabled = true;
    public static boolean galleryEnabled = true;
    public static boolean whatsappEnabled = true;
    public static boolean savedStatusEnabled = true;
    public static boolean allVideoEnabled = true;
    public static boolean myCreationEnabled = true;
    public static boolean imageDownloaderEnabled = true;
    public static boolean viewAllImageEnabled = true;
    public static boolean trendingVideoEnabled = true;
    public static boolean videoCollectionEnabled = true;
    public static boolean facebookEnabled = true;
    public static boolean instagramEnabled = true;
    public static boolean twitterEnabled = true;
    public static boolean mojEnabled = true;
    public static boolean chingariEnabled = true;

    public interface OnAdCompleteListener {
        void onComplete();
    }

    /**
     * An activity to start once the interstitial in front of it is over.
     */
    public static class PendingLaunch {
        public final Activity activity;
        public final Intent intent;

        public PendingLaunch(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }
    }

    /**
     * Splash screens are kept free of the app-open ad that a return to the foreground shows.
     */
    public static void excludeFromAppOpenAd(Activity activity) {
        // Keyed by the component name's string form.
        AppOpenManager.excludedActivities.add(activity.getComponentName().toString());
    }

    /**
     * The interstitial unit to use next, in turn by load count; -1 when none is configured.
     */
    public static int nextInterstitialIndex() {
        List<String> ids = adConfig.adMob.interstitialAd;
        // Does not advance the rotation, e.g. 3 units and load count 4 give index 1.
        return ids.isEmpty() ? -1 : interstitialLoadCount % ids.size();
    }

    /**
     * The app-open unit to use next, advancing the rotation; -1 when none is configured.
     */
    public static int nextAppOpenIndex() {
        List<String> ids = adConfig.adMob.appOpenId;
        if (ids.isEmpty()) return -1;
        // Advances on every call: with 2 units, calls give 0, 1, 0, 1.
        return appOpenIndex++ % ids.size();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The splash shows an app-open ad when the config names an app-open unit, and an
     * interstitial otherwise.
     */
    public static boolean shouldShowAppOpen() {
        return !adConfig.adMob.appOpenId.isEmpty();
    }

    /**
     * Caches an interstitial for the next show, unless one is cached or none is configured.
     */
    public static void loadInterstitial(Context context) {
        int index = nextInterstitialIndex();
        // Never replaces a cached ad.
        if (interstitialAd != null || index == -1) return;
        InterstitialAd.load(context, adConfig.adMob.interstitialAd.get(index), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failure is only logged; nothing retries here.
                Log.d(TAG, "interstitial load failed: " + loadAdError);
            }
        });
    }

    /**
     * Shows the cached interstitial, or loads one and shows it; the listener hears the end
     * however the ad ends, at once when no ad can be shown.
     */
    public static void showInterstitial(Context context, OnAdCompleteListener listener) {
        int index = nextInterstitialIndex();
        // A non-activity context cannot show an ad, so the listener completes at once.
        if (!(context instanceof Activity) || (interstitialAd == null && index == -1)) {
            listener.onComplete();
            return;
        }
        Activity activity = (Activity) context;
        // A cached ad is shown even when no units are configured any more.
        if (interstitialAd != null) {
            showAndContinue(activity, interstitialAd, listener);
            return;
        }
        InterstitialAd.load(context, adConfig.adMob.interstitialAd.get(index), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                showAndContinue(activity, ad, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load still lets the caller go on.
                listener.onComplete();
            }
        });
    }

    private static void showAndContinue(Activity activity, InterstitialAd ad, OnAdCompleteListener listener) {
        // Cleared before showing so the same ad is never shown twice.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The flag is reset on both endings so app-open ads resume.
                AppOpenManager.isShowingAd = false;
                listener.onComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager.isShowingAd = false;
                listener.onComplete();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.isShowingAd = true;
                logAdImpression(activity);
            }
        });
        // The listener runs when the ad is dismissed or fails to show.
        ad.show(activity);
    }

    /**
     * Starts the activity without another ad, after an interstitial failed to show.
     */
    public static void startActivityWithoutAd(SplashActivity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void populateNativeAdView(NativeAd ad, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_action);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        // Asset views are registered before setNativeAd so the ad knows which views are its own.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(ad);
    }

    /**
     * Fills a grid cell with a native ad: the cached one at once, else a fresh load.
     */
    public static void showNativeAd(SplashActivity activity, CardView cardView) {
        SmallNativeAdBinder binder = new SmallNativeAdBinder(cardView, activity);
        if (nativeAd != null) {
            // The cached ad is not cleared, so every cell shows the same one.
            binder.onNativeAdLoaded(nativeAd);
            return;
        }
        loadNative(activity, binder);
    }

    static void loadNative(Context context, NativeAd.OnNativeAdLoadedListener binder) {
        List<String> ids = adConfig.adMob.nativeAd;
        // No native unit configured leaves the cell empty.
        if (ids.isEmpty()) return;
        // Only the first native unit is ever used.
        new AdLoader.Builder(context, ids.get(0)).forNativeAd(binder).build().loadAd(new AdRequest.Builder().build());
    }

    public static void onAdShown(SplashActivity activity) {
        // Marks an ad as on screen for the app-open logic.
        AppOpenManager.isShowingAd = true;
        logAdImpression(activity);
    }

    public static void logAdImpression(Activity activity) {
        Log.d(TAG, "ad impression on " + activity.getLocalClassName());
    }

    public static void logAdClick(Activity activity) {
        Log.d(TAG, "native ad clicked on " + activity.getLocalClassName());
    }

    public static void openPrivacyPolicy(SplashActivity activity) {
        openUri(activity, Uri.parse(activity.getString(R.string.privacy_policy_url)));
    }

    public static void shareApp(SplashActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // A chooser lets the user pick the app to share through.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /**
     * Opens the app's store page, in the web when no store app is installed.
     */
    public static void rateApp(SplashActivity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No app handles market links, so the web store page is opened.
            openUri(activity, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        }
    }

    static void openUri(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app opens the link; the tap does nothing.
            Log.d(TAG, "no app opens " + uri);
        }
    }
}
