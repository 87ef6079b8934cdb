/*
 * Entry screen that clears the app cache when it is created. When the ad flow reports dismissal,
 * it moves on to the start-screen sequence or to the dashboard, requesting storage permissions. A
 * failed start flow shows a Retry snackbar that stays until acted on. Back cancels all pending
 * Handler tasks and closes the whole task stack.
 */
package app.video.download.hdplayer.appcontent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.extras.StartOneActivity;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.File;
import java.util.Objects;


import unified.vpn.sdk.ClientVpn;
import unified.vpn.sdk.SdkInstance;

import app.vpn.CompletionCallback;
import app.vpn.TypedCallback;
import app.vpn.VpnHook;
import app.vpn.VpnResult;
import app.vpn.VpnServiceBootstrap;
import app.vpn.VpnState;

public class SplashScreenActivity extends SplashActivity {
    /**
     * Made on the main thread's Looper when the activity is constructed; onBackPressed clears all
     * tasks posted to it.
     */
    public Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        finishAffinity();
    }

    @Override
    public void onAdsDismissed() {
        // Start screens show only while startScreenCount is below startScreenRepeatCount and the
        // config lists at least one screen.
        boolean moreStartScreenFilesExists = !AdManager.adConfig.startScreens.isEmpty();
        // Example: with a repeat count of 2 and a startScreenCount of 1 this is true; when the
        // count reaches 2 it is false and the dashboard opens.
        boolean repeatCountNotReached = AdManager.adConfig.startScreenRepeatCount > AdManager.startScreenCount;
        if (repeatCountNotReached && moreStartScreenFilesExists) {
            if (AdManager.shouldShowAppOpen()) startActivity(new Intent(SplashScreenActivity.this, StartOneActivity.class));
            else launchWithAds(new Intent(SplashScreenActivity.this, StartOneActivity.class));
        } else {
            // The boolean passed to startActivityWithPermissions is the negation of
            // shouldShowAppOpen. Both branches request the same two storage permissions.
            if (AdManager.shouldShowAppOpen())
                startActivityWithPermissions(new Intent(SplashScreenActivity.this, DashboardActivity.class), false, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            else startActivityWithPermissions(new Intent(SplashScreenActivity.this, DashboardActivity.class), true, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    public final void showErrorSnackbar(String message) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its action is
        // tapped. The color changes below reach into its inner views and assume the first child is
        // a SnackbarContentLayout.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.splashContainer), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Retry", new s2.RetryClickListener(this));
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.RED);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onStartFlowFailed() {
        showErrorSnackbar("Cannot connect to Server!");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the exclusion is in place before SplashActivity's own
        // setup.
        AdManager.excludeFromAppOpenAd(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        try {
            // Any exception from the cleanup is caught and printed, so the splash still loads.
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setLightStatusBar();
    }

    /**
     * Deletes children depth first and returns false at the first child that fails, leaving the
     * rest in place. A directory is deleted only after all its children, because delete fails on a
     * non-empty directory. A null path, or one that is neither a file nor a directory, gives
     * false. Called on getCacheDir, it also removes the cache directory itself.
     */
    public boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                boolean deleted = deleteRecursively(new File(file, child));
                if (!deleted) return false;
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, if the VPN state reports CONNECTED, the VPN of the "[vpnAccess]" SDK
        // instance is stopped with reason "m_ui".
        VpnServiceBootstrap.observeState(new TypedCallback<VpnState>() {
            @Override
            public void onError(VpnResult error) {
            }

            @Override
            public void onSuccess(VpnState state) {
                if (state == VpnState.CONNECTED) {
                    SdkInstance sdk = SdkInstance.instances.get("[vpnAccess]");
                    // Throws NullPointerException with this message if no instance is registered
                    // under that name.
                    Objects.requireNonNull(sdk, "Cannot find initialized sdk instance with name [vpnAccess]");
                    VpnHook vpnHook = sdk.getVpn();
                    ((ClientVpn) vpnHook).stop("m_ui", CompletionCallback.NONE);
                }
            }
        });
    }
}
