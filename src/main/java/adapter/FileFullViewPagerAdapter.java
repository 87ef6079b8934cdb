/*
 * Backs a full-screen pager over a list of files. Each page shows its file through Glide and has
 * play, share and delete buttons. The buttons' handlers capture the page position and read the
 * shared files list only when tapped. Play shows only for .mp4 names and starts
 * VideoPlayerActivity through host. Delete either passes the file to Utils.deleteFiles on Android
 * 11 and above, or deletes it directly and then calls activity.deleteItem. Each page's view is its
 * own key object, so isViewFromObject compares by equality and destroyItem removes that view.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.VideoPlayerActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import listener.DebouncedClickListener;

public class FileFullViewPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * The list reference is kept as given, so getCount and every click handler read the caller's
     * live list.
     */
    public ArrayList<File> files;
    public FullViewActivity activity;
    public SplashActivity host;

    public FileFullViewPagerAdapter(Context context, ArrayList<File> files, FullViewActivity activity, SplashActivity host) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.context);
        this.host = host;
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself, so a view matches an object only
        // when they are the same view.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces all pages to rebuild on data changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View viewPagerItem = this.inflater.inflate(R.layout.slidingimages_layout, container, false);
        ImageView playButton = viewPagerItem.findViewById(R.id.im_vpPlay);
        ImageView share = (ImageView) viewPagerItem.findViewById(R.id.im_share);
        ImageView delete = viewPagerItem.findViewById(R.id.im_delete);

        ImageView fullViewImage = (ImageView) viewPagerItem.findViewById(R.id.im_fullViewImage);
        // Glide loads straight from the file path, so the same call serves both image and video
        // pages.
        com.bumptech.glide.Glide.with(this.context).load(this.files.get(position).getPath()).into(fullViewImage);

        container.addView(viewPagerItem, 0);

        // Only .mp4 files get the play button; a name without a dot is no video.
        if (this.files.get(position).getName().endsWith(".mp4")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(FileFullViewPagerAdapter.this.context, VideoPlayerActivity.class);
                // The path goes under the key "PathVideo", the same key the grid and story
                // listeners use when starting VideoPlayerActivity.
                intent.putExtra("PathVideo", FileFullViewPagerAdapter.this.files.get(position).getPath());
                host.startActivity(intent);
            }
        });

        delete.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                File file = FileFullViewPagerAdapter.this.files.get(position);
                // From Android 11 on, deletion goes through Utils.deleteFiles with the position in the intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The position travels in the "pos" extra, so whatever handles request code
                    // 1221 can tell which page to drop. This branch returns without touching files
                    // or the activity.
                    Intent intentSender = new Intent();
                    intentSender.putExtra("pos", position);
                    Utils.deleteFiles(Collections.singletonList(file), 1221, FileFullViewPagerAdapter.this.host, intentSender);
                    return;
                }
                // Before Android 11 the page is dropped through activity.deleteItem only when
                // File.delete returns true. A file that could not be deleted keeps its page.
                if (file.delete()) {
                    activity.deleteItem(position);
                }
            }
        });
        share.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // The choice rests only on the .mp4 suffix, so every other name, with or without a
                // dot, is shared as an image.
                if (files.get(position).getName().endsWith(".mp4")) {
                    Utils.shareVideo(FileFullViewPagerAdapter.this.context, FileFullViewPagerAdapter.this.files.get(position).getPath());
                } else {
                    Utils.shareImage(FileFullViewPagerAdapter.this.context, files.get(position).getPath());
                }
            }
        });
        return viewPagerItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed object is the same view that instantiateItem added, as isViewFromObject
        // requires.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores what it gets, so pages are rebuilt
        // from files after recreation.
        return null;
    }
}
