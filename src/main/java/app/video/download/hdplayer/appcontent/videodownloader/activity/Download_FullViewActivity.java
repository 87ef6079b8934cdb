/*
 * Shows downloaded files one per page and keeps the file list, the selected index and the pager in
 * step when a file goes away. onCreate reads the list and start index from the intent and builds
 * FullViewPagerAdapter over that same list. It then wires the delete, share, platform-share and
 * back buttons to listeners that each receive this activity. When a MediaStore delete request
 * comes back approved, onActivityResult calls deleteItem, which either closes the screen or
 * reselects a page still in range. Back may run behind an interstitial.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import java.io.File;
import java.util.ArrayList;

import adapter.FullViewPagerAdapter;
import listener.DebouncedClickListener;
import w2.FullViewDeleteClick;
import w2.FullViewPageChangeListener;
import w2.FullViewShareClick;
import w2.FullViewShareFbClick;
import w2.FullViewShareInstaClick;
import w2.FullViewShareWhatsappClick;

/**
 * Full-screen pager over the files handed in as "ImageDataFile", opened at "Position"; the
 * buttons delete or share the shown file.
 */
public class Download_FullViewActivity extends SplashActivity {
    /**
     * The same list object is handed to the adapter, so removing from it here changes what the
     * adapter shows once it is notified.
     */
    public ArrayList<File> files;
    public int position;
    public Download_FullViewActivity context;
    public ViewPager viewPager;
    public FullViewPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_full_view);
        context = this;
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        position = getIntent().getIntExtra("Position", 0);
        viewPager = findViewById(R.id.vp_view);
        adapter = new FullViewPagerAdapter(this, files, this);
        viewPager.setAdapter(adapter);
        // Set after the adapter is attached, so the pager has pages to move to.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new FullViewPageChangeListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(new FullViewDeleteClick(this));
        findViewById(R.id.btnShare).setOnClickListener(new FullViewShareClick(this));
        findViewById(R.id.btnWhatsapp).setOnClickListener(new FullViewShareWhatsappClick(this));
        findViewById(R.id.btnFacebook).setOnClickListener(new FullViewShareFbClick(this));
        findViewById(R.id.btnInstagram).setOnClickListener(new FullViewShareInstaClick(this));
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(android.view.View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Drops the deleted file's page; the screen closes when no file is left.
     */
    public void deleteItem(int pos) {
        // Removal comes before the empty check, so deleting the last file closes the screen
        // instead of notifying an adapter with nothing to show.
        files.remove(pos);
        if (files.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        // Keeps the same index so the next file slides into place, clamped to the new last index;
        // e.g. deleting pos 4 of 5 files leaves 4 files and selects index 3.
        position = Math.min(pos, files.size() - 1);
        viewPager.setCurrentItem(position);
    }

    /**
     * The answer to the MediaStore delete request (1221): the user agreed, so the page goes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1221 && resultCode == RESULT_OK) {
            // The deleted index comes back in the result's "pos" extra; with no data or no extra,
            // the current position is used.
            deleteItem(data != null ? data.getIntExtra("pos", position) : position);
        }
    }

    @Override
    public void onBackPressed() {
        // With adOnBack set, the normal back step is handed to showInterstitialThenRun as the
        // action to run; otherwise it runs at once.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
