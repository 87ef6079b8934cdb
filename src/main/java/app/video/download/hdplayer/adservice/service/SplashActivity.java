package app.video.download.hdplayer.adservice.service;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.Random;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.support.ActivityLaunchCallback;
import ads.support.BigNativeAdBinder;
import ads.support.ConnectListener;
import ads.support.ListenerAdapter;
import ads.support.NetworkTask;
import ads.support.RegistrationTokenFetcher;
import ads.support.SharedFunctions;
import ads.support.SmallNativeAdBinder;
import ads.support.TaskRunner;
import ads.support.VpnStateListener;

import app.ads.AdThankYouSheet;
import app.video.download.hdplayer.R;
import app.vpn.ClientConfig;
import app.vpn.VpnServiceBootstrap;

import unified.vpn.sdk.SdkInstance;

/**
 * Base of every screen: the ad helpers (interstitial before a launch or a back action, native ad
 * container, thank-you sheet) and, on the launcher splash, the start flow: VPN, remote config,
 * splash ad, then onAdsDismissed.
 */
public class SplashActivity extends AppCompatActivity implements AppConfigReceiver.ReceiverCallback {
    private static Dialog loadingDialog;

    public SdkInstance vpnConnection;
    public AppConfigReceiver configReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            connectVpn();
        }
    }

    @Override
    protected void onDestroy() {
        if (configReceiver != null) {
            unregisterReceiver(configReceiver);
            configReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * First step of the start flow: the VPN session the config fetch runs through. The SDK
     * instance is the one registered as "[vpnAccess]", made here on the first start.
     */
    public void connectVpn() {
        vpnConnection = SdkInstance.instances.get("[vpnAccess]");
        if (vpnConnection == null) {
            vpnConnection = new SdkInstance(getApplicationContext(), new ClientConfig(getString(R.string.vpn_carrier_id), getString(R.string.vpn_backend_url)));
        }
        vpnConnection.getAuth().isLoggedIn(new ConnectListener(this));
    }

    public void connectRandomVpnCountry() {
        String[] countries = getResources().getStringArray(R.array.vpn_countries);
        VpnServiceBootstrap.observeState(new VpnStateListener(this, countries[new Random().nextInt(countries.length)]));
    }

    /**
     * Any VPN failure goes on to the config without the tunnel.
     */
    public static void handleVpnError(SplashActivity activity) {
        activity.runOnUiThread(new NetworkTask(activity, 0));
    }

    /**
     * Registers the config receiver for connectivity; it fetches the config once the network is
     * up. A retry re-arms the fetch.
     */
    public void fetchRemoteConfig() {
        AdManager.configFetchAllowed = true;
        if (configReceiver != null) {
            unregisterReceiver(configReceiver);
        }
        try {
            configReceiver = new AppConfigReceiver(this);
        } catch (IllegalArgumentException e) {
            // The config server's address is not a usable URL: there is no config to fetch.
            onConfigUnavailable();
            return;
        }
        Intent sticky = registerReceiver(configReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (sticky == null) {
            configReceiver.onReceive(this, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * The config callbacks may come on a network thread; the splash goes on on the main thread.
     */
    @Override
    public void onConfigUnavailable() {
        runOnUiThread(this::onStartFlowFailed);
    }

    /**
     * The config is in: the splash ad runs, app-open or interstitial, and onAdsDismissed follows;
     * a native ad is preloaded into AdManager.nativeAd for the screens after the splash.
     */
    @Override
    public void onReady() {
        runOnUiThread(() -> {
            showSplashAd();
            AdManager.loadNative(this, SharedFunctions.ZERO);
        });
    }

    private void showSplashAd() {
        if (AdManager.shouldShowAppOpen()) {
            AppOpenManager.instance.loadAdByDisplayOrder(new RegistrationTokenFetcher(this));
        } else {
            new TaskRunner(new ListenerAdapter(this), this, 0).run();
        }
    }

    /**
     * Called when the splash ad is over; the launcher splash moves on from here.
     */
    public void onAdsDismissed() {
    }

    /**
     * Called when the start flow ends without a config; the launcher splash offers a retry.
     */
    public void onStartFlowFailed() {
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private void showLoadingDialog() {
        dismissLoadingDialog();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading_ad));
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * An interstitial is due once every activityCount launches or back actions; when it is not
     * due the rotation moves on.
     */
    private boolean interstitialDue() {
        if (AdManager.activityAdIndex == 0 && (AdManager.interstitialAd != null || AdManager.nextInterstitialIndex() != -1)) {
            return true;
        }
        AdManager.activityAdIndex = (AdManager.activityAdIndex + 1) % AdManager.adConfig.activityCount;
        return false;
    }

    /**
     * Starts the intent, behind an interstitial when one is due: the cached one, or a fresh load.
     */
    public void launchWithAds(Intent intent) {
        if (!interstitialDue()) {
            startActivity(intent);
            return;
        }
        if (AdManager.interstitialAd != null) {
            InterstitialAd ad = AdManager.interstitialAd;
            ad.setFullScreenContentCallback(new ActivityLaunchCallback(this, intent));
            AppOpenManager.isShowingAd = true;
            ad.show(this);
            return;
        }
        showLoadingDialog();
        InterstitialAd.load(this, AdManager.adConfig.adMob.interstitialAd.get(AdManager.nextInterstitialIndex()), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.setFullScreenContentCallback(new AdDismissCallback(new AdManager.PendingLaunch(SplashActivity.this, intent)));
                AppOpenManager.isShowingAd = true;
                ad.show(SplashActivity.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                dismissLoadingDialog();
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the action, behind an interstitial when one is due.
     */
    public void showInterstitialThenRun(SplashSingleInstance.SplashFinishedListener listener) {
        if (!interstitialDue()) {
            listener.onFinished();
            return;
        }
        SplashAdPreloadListener preload = new SplashAdPreloadListener(this, listener);
        if (AdManager.interstitialAd != null) {
            InterstitialAd ad = AdManager.interstitialAd;
            AdManager.interstitialAd = null;
            preload.onAdLoaded(ad);
            return;
        }
        showLoadingDialog();
        InterstitialAd.load(this, AdManager.adConfig.adMob.interstitialAd.get(AdManager.nextInterstitialIndex()), new AdRequest.Builder().build(), preload);
    }

    /**
     * Asks for the permissions, then starts the intent (behind an interstitial when showAd),
     * whatever the answer: each screen copes without the storage it was refused.
     */
    public void startActivityWithPermissions(Intent intent, boolean showAd, String... permissions) {
        Dexter.withContext(this).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (showAd) launchWithAds(intent);
                else startActivity(intent);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    public void showThankYouSheet() {
        new AdThankYouSheet().show(getSupportFragmentManager(), "thank_you");
    }

    /**
     * Fills the layout's native ad container with the big native ad, the cached one at once.
     */
    public void loadNativeAdIntoContainer() {
        ViewGroup container = findViewById(R.id.native_ad_container);
        if (container == null) return;
        BigNativeAdBinder binder = new BigNativeAdBinder(container, getResources().getDimension(R.dimen._250sdp), this);
        bindOrLoad(binder);
    }

    /**
     * Fills the layout's native ad container with the small native ad.
     */
    public void loadNativeAd() {
        ViewGroup container = findViewById(R.id.native_ad_container);
        if (container == null) return;
        bindOrLoad(new SmallNativeAdBinder(container, this));
    }

    private void bindOrLoad(NativeAd.OnNativeAdLoadedListener binder) {
        if (AdManager.nativeAd != null) binder.onNativeAdLoaded(AdManager.nativeAd);
        else AdManager.loadNative(this, binder);
    }

    public void openQurekaLink() {
        AdManager.openUri(this, Uri.parse(getString(R.string.qureka_url)));
    }

    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }
}
