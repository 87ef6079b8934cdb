/*
 * Shows a chain of start screens before the dashboard, with each screen being one copy of this
 * activity stacked on the last. The shared counter AdManager.startScreenCount picks which entry of
 * adConfig.startScreens a copy reads. onCreate raises the counter, chooses either the dashboard
 * layout or an odd or even start layout, and a setup method wires that layout's buttons. Forward
 * taps go through openNextScreen, which pushes another copy until startScreenRepeatCount is
 * reached and then opens DashboardActivity. onBackPressed lowers the counter again, so the counter
 * and the stack depth move together.
 */
package app.video.download.hdplayer.adservice.extras;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.DashboardActivity;

import codec.StringDecoder;

import listener.DebouncedClickListener;

/**
 * Start screen shown once per app open; AdManager.startScreenCount is the 1-based position into
 * adConfig.startScreens, so each pushed copy of this activity shows the next entry.
 */
public class StartOneActivity extends SplashActivity {

    /**
     * Lower bound for the counter: any value at or below it is lifted to DEFAULT_INDEX + 1, so the
     * counter is always a usable 1-based position.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Incremented before the lookup, so the first open reads startScreens[0]; a recreated
        // screen keeps its count. The clamp below keeps the index at least 1 if the counter was
        // ever driven to zero or below.
        if (savedInstanceState == null) {
            AdManager.startScreenCount++;
        }

        if (AdManager.startScreenCount <= DEFAULT_INDEX) {
            AdManager.startScreenCount = DEFAULT_INDEX + 1;
        }

        // An index past the end of startScreens throws here, and so does any failure inside
        // setupStartScreen; both land in the catch, which shows the dashboard layout instead. For
        // example, with two entries and a count of 3, get(2) throws and the user sees the
        // dashboard.
        try {
            if (AdManager.adConfig.startScreens
                    .get(AdManager.startScreenCount - 1)
                    .equalsIgnoreCase("dashboard")) {
                setContentView(R.layout.ad_activity_extra_dashboard);
                setupDashboard();
            } else {
                // The parity of the 1-based count alternates the two start layouts: counts 1, 3
                // and 5 use the odd layout, and counts 2 and 4 use the even one.
                if (AdManager.startScreenCount % 2 == 0) {
                    setContentView(R.layout.ad_activity_extra_start_even);
                } else {
                    setContentView(R.layout.ad_activity_extra_start_odd);
                }
                setupStartScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.ad_activity_extra_dashboard);
            setupDashboard();
        }
    }

    /**
     * Wires the dashboard layout: four fixed buttons plus the aivQureka1 button, which starts
     * hidden and is shown only when qurekaButtons contains "1". All five buttons share one
     * listener that dispatches on view id.
     */
    public final void setupDashboard() {

        loadNativeAdIntoContainer();

        ImageView ivStart = findViewById(R.id.ivStart);
        ImageView ivPrivacy = findViewById(R.id.ivPrivacy);
        ImageView ivShare = findViewById(R.id.ivShare);
        ImageView ivRate = findViewById(R.id.ivRate);
        ImageView ivQureka1 = findViewById(R.id.aivQureka1);

        ivQureka1.setVisibility(View.GONE);

        if (!AdManager.adConfig.qurekaButtons.isEmpty()) {
            if (AdManager.adConfig.qurekaButtons.contains("1")) {
                ivQureka1.setVisibility(View.VISIBLE);
            }
        }

        // A single listener instance, built with 500L, serves every button; onDebouncedClick
        // routes by view id, and only ivStart moves forward through openNextScreen.
        DebouncedClickListener dProceedListener =
                new DebouncedClickListener(500L) {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (v.getId() == R.id.ivStart) {
                            openNextScreen(StartOneActivity.this);
                        } else if (v.getId() == R.id.ivPrivacy) {
                            AdManager.openPrivacyPolicy(StartOneActivity.this);
                        } else if (v.getId() == R.id.ivShare) {
                            AdManager.shareApp(StartOneActivity.this);
                        } else if (v.getId() == R.id.ivRate) {
                            AdManager.rateApp(StartOneActivity.this);
                        } else if (v.getId() == R.id.aivQureka1) {
                            openQurekaLink();
                        }
                    }
                };
        ivStart.setOnClickListener(dProceedListener);
        ivPrivacy.setOnClickListener(dProceedListener);
        ivShare.setOnClickListener(dProceedListener);
        ivRate.setOnClickListener(dProceedListener);
        ivQureka1.setOnClickListener(dProceedListener);
    }

    /**
     * Pushes another copy through launchWithAds while startScreenRepeatCount is strictly larger
     * than the current count. For example, with a repeat count of 3, screens 1 and 2 push a new
     * copy and screen 3 opens DashboardActivity, asking for the two storage permissions. A repeat
     * count at or below the current count goes straight to the dashboard.
     */
    public static void openNextScreen(StartOneActivity activity) {
        if (AdManager.adConfig.startScreenRepeatCount > AdManager.startScreenCount) {
            activity.launchWithAds(new Intent(activity, StartOneActivity.class));
        } else {
            activity.startActivityWithPermissions(
                    new Intent(activity, DashboardActivity.class),
                    true,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Wires a start layout. The current startScreens entry is a comma-separated list of up to
     * three labels: the first becomes the proceed button, and the second and third become optional
     * action buttons whose lowercased text chooses the action in performAction. Three extra views
     * are hidden first, and each is shown only when its digit appears in qurekaButtons.
     */
    public final void setupStartScreen() {

        loadNativeAdIntoContainer();

        ImageView ivQureka1 = findViewById(R.id.aivQureka1);
        ConstraintLayout llQureka2 = findViewById(R.id.llQureka2);
        ConstraintLayout llQureka3 = findViewById(R.id.llQureka3);

        TextView tvAction1 = findViewById(R.id.ad_call_to_action);
        TextView tvAction2 = findViewById(R.id.ad_call_to_action_two);
        TextView tvAction3 = findViewById(R.id.ad_call_to_action_three);

        ivQureka1.setVisibility(View.GONE);
        llQureka2.setVisibility(View.GONE);
        llQureka3.setVisibility(View.GONE);

        if (!AdManager.adConfig.qurekaButtons.isEmpty()) {
            if (AdManager.adConfig.qurekaButtons.contains("3")) {
                llQureka3.setVisibility(View.VISIBLE);
            }
            if (AdManager.adConfig.qurekaButtons.contains("2")) {
                llQureka2.setVisibility(View.VISIBLE);
            }
            if (AdManager.adConfig.qurekaButtons.contains("1")) {
                ivQureka1.setVisibility(View.VISIBLE);
            }
        }

        String action1 = "";
        String action2 = "";
        String action3 = "";

        // For example, "Start,Share,More Apps" gives action1 "Start", action2 "Share" and action3
        // "More Apps". An entry holding a single label leaves the other two as empty strings.
        String[] split = AdManager.adConfig.startScreens
                .get(AdManager.startScreenCount - 1).split(",");

        // Each index is read in its own try, so a short list only leaves the missing labels empty
        // and the remaining reads still run.
        try {
            action1 = split[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            action2 = split[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            action3 = split[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

        String lowerAction2 = action2.toLowerCase();
        String lowerAction3 = action3.toLowerCase();

        tvAction1.setText(action1);
        // An empty second or third label hides that button entirely.
        if (action2.isEmpty()) {
            tvAction2.setVisibility(View.GONE);
        } else {
            // A label containing "more" shows the ad tag and re-anchors it to the top-end corner
            // of this button with 15 px margins. If both labels contain "more", the third button's
            // block runs last and its anchoring wins.
            if (lowerAction2.contains("more")) {
                findViewById(R.id.ivAdTag).setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams layoutParams =
                        new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 15;
                layoutParams.rightMargin = 15;
                layoutParams.topToTop = R.id.ad_call_to_action_two;
                layoutParams.endToEnd = R.id.ad_call_to_action_two;
                findViewById(R.id.ivAdTag).setLayoutParams(layoutParams);
            }
            tvAction2.setText(action2);
        }
        if (action3.isEmpty()) {
            tvAction3.setVisibility(View.GONE);
        } else {
            if (lowerAction3.contains("more")) {
                findViewById(R.id.ivAdTag).setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams layoutParams =
                        new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 15;
                layoutParams.rightMargin = 15;
                layoutParams.topToTop = R.id.ad_call_to_action_three;
                layoutParams.endToEnd = R.id.ad_call_to_action_three;
                findViewById(R.id.ivAdTag).setLayoutParams(layoutParams);
            }
            tvAction3.setText(action3);
        }

        // Buttons two and three pass the lowercased labels captured above, so matching in
        // performAction ignores case. Any of the three extra views opens the same link.
        DebouncedClickListener dProceedListener =
                new DebouncedClickListener(1000) {
                    @Override
                    public void onDebouncedClick(View v) {
                        int id = v.getId();
                        if (id == R.id.ad_call_to_action) {
                            openNextScreen(StartOneActivity.this);
                        } else if (id == R.id.ad_call_to_action_two) {
                            performAction(StartOneActivity.this, lowerAction2);
                        } else if (id == R.id.ad_call_to_action_three) {
                            performAction(StartOneActivity.this, lowerAction3);
                        } else if (id == R.id.llQureka2
                                || id == R.id.llQureka3
                                || id == R.id.aivQureka1) {
                            openQurekaLink();
                        }
                    }
                };
        tvAction1.setOnClickListener(dProceedListener);
        tvAction2.setOnClickListener(dProceedListener);
        tvAction3.setOnClickListener(dProceedListener);
        ivQureka1.setOnClickListener(dProceedListener);
        llQureka2.setOnClickListener(dProceedListener);
        llQureka3.setOnClickListener(dProceedListener);
    }

    /**
     * Matches the label by substring in a fixed order: share, rate, more, privacy. A label such as
     * "rate and share" therefore shares. The "more" branch builds an intent around
     * adConfig.accountName, or shows a short message when accountName is empty. A label that
     * matches none of the four shows "cannot perform action".
     */
    public static void performAction(StartOneActivity activity, String action) {
        if (action.contains("share")) {
            AdManager.shareApp(activity);
        } else if (action.contains("rate")) {
            AdManager.rateApp(activity);
        } else if (action.contains("more")) {
            if (!AdManager.adConfig.accountName.isEmpty()) {
                Uri uri =
                        Uri.parse(StringDecoder.decode(7059005834504607316L)
                                + AdManager.adConfig.accountName
                                + StringDecoder.decode(7059005967648593492L));
                Intent goToMarket = new Intent(StringDecoder.decode(7059005997713364564L), uri);
                goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Only ActivityNotFoundException leads to the second intent, which wraps a
                // different URI around the same account name.
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(
                            new Intent(
                                    StringDecoder.decode(7059006079317743188L),
                                    Uri.parse(
                                            StringDecoder.decode(7059006229641598548L)
                                                    + AdManager.adConfig.accountName
                                                    + StringDecoder.decode(7059006435800028756L))));
                }
            } else {
                Toast.makeText(activity, StringDecoder.decode(7059006431505061460L), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (action.contains("privacy")) {
            AdManager.openPrivacyPolicy(activity);
        } else {
            Toast.makeText(activity, "cannot perform action", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the first screen, back shows the thank-you sheet instead of leaving. On deeper screens
     * the shared counter is decremented before the activity closes, so it again matches the screen
     * underneath, which that screen's next forward or back tap relies on. When adOnBack is set, an
     * interstitial is shown before closing.
     */
    @Override
    public void onBackPressed() {
        if (AdManager.startScreenCount == 1) {
            showThankYouSheet();
        } else {
            AdManager.startScreenCount--;
            if (AdManager.adConfig.adOnBack) {
                showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
