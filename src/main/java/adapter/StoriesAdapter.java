/*
 * Binds one user's story items to grid rows, each with a thumbnail, a play mark for videos and a
 * download button. onBindViewHolder picks the row's item, decides from its media type whether it
 * is a video, and sets up the click that passes a URL, folder and file name to
 * Utils.startDownload.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import app.video.download.hdplayer.appcontent.videodownloader.model.story.ItemModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One Instagram user's story items: thumbnail, a play mark on videos, and a download button that
 * saves the video (or the image) into the Instagram folder.
 */
public class StoriesAdapter extends RecyclerView.Adapter<StoriesAdapter.StoryViewHolder> {
    public Context context;
    public ArrayList<ItemModel> items;
    public SplashActivity activity;

    public StoriesAdapter(Context context, ArrayList<ItemModel> items, SplashActivity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list, so the adapter can be built before the items
        // arrive.
        return items == null ? 0 : items.size();
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView attaches each row itself.
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(StoryViewHolder holder, int position) {
        ItemModel item = items.get(position);
        // Any media type other than 1 is treated as a video. Such an item gets the play mark and
        // downloads its first video version.
        boolean isVideo = item.getMedia_type() != 1;
        holder.playView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The first image candidate is the thumbnail, so every item needs at least one. Glide
        // shows a copy at 0.2 of the size first.
        Glide.with(context).load(item.getImage_versions2().getCandidates().get(0).getUrl()).thumbnail(0.2f).into(holder.thumbnail);
        // The listener captures this bind's item and isVideo, and each bind replaces it, so a
        // recycled row never downloads an earlier item.
        holder.downloadButton.setOnClickListener(v -> {
            if (isVideo) {
                // A video's file name comes from its id, so saving the same story twice gives the
                // same name. An image's name uses the current milliseconds, so each save gets a
                // new name.
                Utils.startDownload(item.getVideo_versions().get(0).getUrl(), Utils.RootDirectoryInsta, context, "story_" + item.getVideo_versions().get(0).getId() + ".mp4");
            } else {
                Utils.startDownload(item.getImage_versions2().getCandidates().get(0).getUrl(), Utils.RootDirectoryInsta, context, "story_" + System.currentTimeMillis() + ".png");
            }
        });
    }

    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playView;
        public TextView downloadButton;

        public StoryViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.pcw);
            playView = view.findViewById(R.id.iv_play);
            downloadButton = view.findViewById(R.id.tv_download);
        }
    }
}
