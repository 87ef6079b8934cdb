/*
 * Keeps the full-view activity's position field in step with the page the ViewPager selects. The
 * delete and share listeners in this package index activity.files with that field. Scroll
 * callbacks do nothing, and each selection is printed to standard output.
 */
package w2;

import androidx.viewpager.widget.ViewPager;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;

import b.StringBuilders;

public class FullViewPageChangeListener implements ViewPager.OnPageChangeListener {
   public final Download_FullViewActivity activity;

   public FullViewPageChangeListener( Download_FullViewActivity download_FullViewActivity) {
      this.activity = download_FullViewActivity;
  }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
     // This must run before a share or delete tap for those listeners to act on the page the user
     // sees.
     activity.position = position;
      System.out.println(StringBuilders.newStringBuilder("Current position==").append(activity.position).toString());
   }
}
