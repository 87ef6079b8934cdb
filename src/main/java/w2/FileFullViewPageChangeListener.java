/*
 * Keeps FullViewActivity.currentPosition equal to the ViewPager's selected page. The delete and
 * share listeners read that field to choose which entry of activity.files they act on. Scroll
 * callbacks do nothing.
 */
package w2;

import androidx.viewpager.widget.ViewPager;

import app.video.download.hdplayer.appcontent.videodownloader.activity.FullViewActivity;

public class FileFullViewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FullViewActivity activity;

    public FileFullViewPageChangeListener(FullViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        System.out.println("Current position=="+activity.currentPosition);
    }
}
