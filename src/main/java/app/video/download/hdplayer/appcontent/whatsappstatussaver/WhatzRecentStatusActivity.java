/*
 * Lists WhatsApp statuses: loadStatuses gathers every file from both status folders into
 * StoryModel entries, and onCreate hands that list to a RecentImagesFragment placed in
 * status_container. The list is built once per onCreate, on the main thread. Back, from the arrow
 * or the system, goes through onBackPressed, which shows an interstitial first when the ad
 * config's adOnBack is set.
 */
package app.video.download.hdplayer.appcontent.whatsappstatussaver;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.StoryModel;
import app.statussaver.ui.RecentImagesFragment;

import java.io.File;
import java.util.ArrayList;

import listener.DebouncedClickListener;

/**
 * The statuses in WhatsApp's status folders (the old one, and the one under Android/media), shown
 * by RecentImagesFragment.
 */
public class WhatzRecentStatusActivity extends SplashActivity {
    /**
     * Scanned in this order, so statuses from the older folder come first in the list.
     */
    public static File[] statusFolders = {
            new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"),
            new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatz_recent_status);
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(android.view.View v) {
                onBackPressed();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.status_container, new RecentImagesFragment(this, loadStatuses()))
                .commit();
    }

    public ArrayList<Object> loadStatuses() {
        ArrayList<Object> stories = new ArrayList<>();
        for (File folder : statusFolders) {
            // listFiles returns null when the folder is missing or cannot be read; that folder is
            // skipped and the other one is still scanned.
            File[] files = folder.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // No filter on name or type: every listed file becomes an entry, tagged
                // com.whatsapp whichever folder held it.
                stories.add(new StoryModel(Uri.fromFile(file), file.getPath(), file.getName(), "com.whatsapp"));
            }
        }
        return stories;
    }

    @Override
    public void onBackPressed() {
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
