package s2;

import android.view.View;

import app.video.download.hdplayer.appcontent.SplashScreenActivity;

/**
 * The Retry action of the splash's error snackbar: runs the start flow again.
 */
public class RetryClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;

    public RetryClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Retry goes straight to connectVpn; the clicked view is not used.
        activity.connectVpn();
    }
}
