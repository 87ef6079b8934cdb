/*
 * Two-tab screen of saved statuses: onCreate builds one SavedImagesFragment and one
 * SavedVideosFragment, serves them through a FragmentPagerAdapter on the viewpager and links the
 * tab strip to it, so each tab shows its page title. Back goes through onBackPressed, with an
 * interstitial first when adOnBack is set.
 */
package app.video.download.hdplayer.appcontent.whatsappstatussaver;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.statussaver.ui.SavedImagesFragment;
import app.statussaver.ui.SavedVideosFragment;

import listener.DebouncedClickListener;

/**
 * The statuses saved so far, in two tabs: images and videos.
 */
public class WhatzSavedStatusActivity extends SplashActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(android.view.View v) {
                onBackPressed();
            }
        });
        // pages and titles are matched by index, so both arrays must keep the same order; getCount
        // reads only pages.length, so a missing title would throw in getPageTitle.
        final Fragment[] pages = {new SavedImagesFragment(this), new SavedVideosFragment(this)};
        final String[] titles = {"Images", "Videos"};
        viewPager = findViewById(R.id.viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // one is held at the started state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance on each call; the adapter calls getItem only when the
                // fragment manager does not already hold that page.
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
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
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
