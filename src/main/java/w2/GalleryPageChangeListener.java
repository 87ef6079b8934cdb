/*
 * Fills ViewPager.OnPageChangeListener for the gallery activity with empty callbacks. The
 * constructor ignores its argument and stores nothing, so page changes there trigger no work here.
 */
package w2;

import androidx.viewpager.widget.ViewPager;

import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_GalleryActivity;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
   public GalleryPageChangeListener( Download_GalleryActivity download_GalleryActivity) {
  }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
   }
}
