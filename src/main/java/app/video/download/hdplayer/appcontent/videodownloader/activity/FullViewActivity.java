/*
 * Shows files one per page and keeps the file list, currentPosition and the pager in step when a
 * file is removed. onCreate reads the list and start index from the intent and builds
 * FileFullViewPagerAdapter over that same list. The delete, share, WhatsApp and downloader buttons
 * get 2000 ms debounced listeners holding this activity. When a MediaStore delete request is
 * approved, onActivityResult calls deleteItem, which closes the screen or reselects a page in
 * range. openActivity gives listeners a way to start screens through launchWithAds.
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

import adapter.FileFullViewPagerAdapter;
import listener.DebouncedClickListener;
import w2.DeleteFileListener;
import w2.FileFullViewPageChangeListener;
import w2.OpenDownloaderListener;
import w2.ShareFileListener;
import w2.ShareWhatsappListener;

/**
 * Full-screen pager over the files handed in as "ImageDataFile", opened at "Position"; the
 * buttons delete, share, share to WhatsApp or open the downloader.
 */
public class FullViewActivity extends SplashActivity {
    /**
     * Shared with the adapter by reference; removing from it here is what the adapter shows after
     * notifyDataSetChanged.
     */
    public ArrayList<File> files;
    public int currentPosition;
    public SplashActivity thisActivity;
    public ViewPager viewPager;
    public FileFullViewPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        thisActivity = this;
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        currentPosition = getIntent().getIntExtra("Position", 0);
        viewPager = findViewById(R.id.vp_view);
        // This activity is passed in three roles; the list passed is the same object deleteItem
        // shrinks.
        adapter = new FileFullViewPagerAdapter(this, files, this, this);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the pager already has pages to select.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new FileFullViewPageChangeListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(new DeleteFileListener(this, 2000));
        findViewById(R.id.btnShare).setOnClickListener(new ShareFileListener(this, 2000));
        findViewById(R.id.btnWhatsapp).setOnClickListener(new ShareWhatsappListener(this, 2000));
        findViewById(R.id.btnDownloader).setOnClickListener(new OpenDownloaderListener(this, 2000));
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
        // Removal precedes the empty check, so the final delete finishes the activity rather than
        // refreshing an empty pager.
        files.remove(pos);
        if (files.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        // Stays on the same index where possible; e.g. removing pos 2 of 3 files leaves 2 and
        // selects index 1, the new last page.
        currentPosition = Math.min(pos, files.size() - 1);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Starts the given intent through SplashActivity's launchWithAds instead of startActivity.
     */
    public void openActivity(Intent intent) {
        launchWithAds(intent);
    }

    /**
     * The answer to the MediaStore delete request (1221): the user agreed, so the page goes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1221 && resultCode == RESULT_OK) {
            // The removed index is read from the "pos" extra, falling back to currentPosition when
            // there is no data or no extra.
            deleteItem(data != null ? data.getIntExtra("pos", currentPosition) : currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // Only when adOnBack is set is the back step wrapped in showInterstitialThenRun.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
