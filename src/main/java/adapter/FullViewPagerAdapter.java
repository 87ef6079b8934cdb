/*
 * Backs a full-screen pager over downloaded files for Download_FullViewActivity. Each page shows
 * its file through Glide and has play, share and delete buttons. Their handlers capture the page
 * position and read the shared files list when tapped. Whether play shows depends on the extension
 * taken from the last dot in the name. Play opens SaveVideoOpenActivity from context, and delete
 * removes the file directly before asking the activity to drop that position. Returning
 * POSITION_NONE marks every page stale after a data change, so pages and their captured positions
 * are rebuilt.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.SaveVideoOpenActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;
import java.util.ArrayList;

public class FullViewPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<File> files;
    public Download_FullViewActivity activity;

    public FullViewPagerAdapter(Context context, ArrayList<File> files, Download_FullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;

        // The inflater is built once here and reused for every page.
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key object is its own view, so equality identifies it.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View viewPagerItem = inflater.inflate(R.layout.slidingimages_layout, container, false);

        ImageView playButton = viewPagerItem.findViewById(R.id.im_vpPlay);
        ImageView share = (ImageView) viewPagerItem.findViewById(R.id.im_share);
        ImageView delete = viewPagerItem.findViewById(R.id.im_delete);
        ImageView fullViewImage = (ImageView) viewPagerItem.findViewById(R.id.im_fullViewImage);

        com.bumptech.glide.Glide.with(context).load(files.get(position).getPath()).into(fullViewImage);

        // The page is added before the visibility and listener setup, so it is already in the
        // container while those steps run.
        container.addView(viewPagerItem, 0);

        try {
            String extension;
            File selectedFile = files.get(position);
            String name = selectedFile.getName();
            // The extension is the suffix from the last dot: "clip.mp4" gives ".mp4", and
            // "a.mp4.png" gives ".png". No dot gives -1, and a leading-dot name such as ".mp4"
            // gives 0. Both cases yield an empty extension, so the play button hides, unlike a
            // plain endsWith check.
            int lastIndexOf = name.lastIndexOf(".");
            if (lastIndexOf == -1 || lastIndexOf == 0) {
                extension = "";
            } else {
                extension = name.substring(lastIndexOf);
            }
            // The comparison is case-sensitive, so "CLIP.MP4" yields ".MP4" and gets no play
            // button.
            if (extension.equals(".mp4")) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        playButton.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View view) {

                // Started from context, since this adapter has no separate host activity.
                Intent intent = new Intent(context, SaveVideoOpenActivity.class);
                intent.putExtra("PathVideo", files.get(position).getPath());
                context.startActivity(intent);

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deleteItem runs only when File.delete returns true, so a file that could not be
                // removed keeps its page.
                if (files.get(position).delete()) {
                    activity.deleteItem(position);
                }


            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name without a dot is shared as an image.
                if (files.get(position).getName().endsWith(".mp4")) {

                    Utils.shareVideo(context, files.get(position).getPath());
                } else {
                    Utils.shareImage(context, files.get(position).getPath());
                }


            }
        });

        return viewPagerItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input, so pages always come back from
        // files.
        return null;
    }
}
