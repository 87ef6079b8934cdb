/*
 * Hosts four file-list fragments in a swipeable pager with a matching tab strip. The pages and
 * titles arrays are index-aligned: getItem and getPageTitle read the same position from each, and
 * getCount uses the length of pages. The tab layout is linked last, after the adapter is set, so
 * it builds its tabs from the adapter's titles.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import gallery.ChingariFilesFragment;
import gallery.FacebookFilesFragment;
import gallery.InstaFilesFragment;
import gallery.MojFilesFragment;
import w2.GalleryBackClick;
import w2.GalleryPageChangeListener;

/**
 * Downloaded files by platform: one tab each for the Instagram, Facebook, Moj and Chingari folders.
 */
public class Download_GalleryActivity extends SplashActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        findViewById(R.id.ivBack).setOnClickListener(new GalleryBackClick(this, 2000));
        // Fragments are created once per onCreate and returned by index; a new page needs a title
        // at the same index, or getPageTitle throws for it.
        final Fragment[] pages = {new InstaFilesFragment(), new FacebookFilesFragment(), new MojFilesFragment(), new ChingariFilesFragment()};
        final String[] titles = {"Instagram", "Facebook", "Moj", "Chingari"};
        viewPager = findViewById(R.id.viewpager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages started but not resumed, so
        // only the visible list is in the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // The back step runs inside showInterstitialThenRun only when adOnBack is set.
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(() -> getOnBackPressedDispatcher().onBackPressed());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
