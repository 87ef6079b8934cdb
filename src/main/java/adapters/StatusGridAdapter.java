/*
 * Shows saved statuses as grid cells through NativeAdGridAdapter, which calls back here to count,
 * create and bind the data cells. Each cell shows the status title, its file drawn by Glide and a
 * play mark for MP4 files.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.ModelStatus;

import java.util.ArrayList;

import ads.support.NativeAdGridAdapter;

/**
 * Grid of saved statuses, with a native ad row after every `columns` items; videos show a play
 * mark.
 */
public class StatusGridAdapter extends NativeAdGridAdapter<ModelStatus> {
    /**
     * Starts empty, so getDataCount is 0 until setItems gives a list.
     */
    public ArrayList<ModelStatus> items = new ArrayList<>();

    public StatusGridAdapter(SplashActivity activity, int columns) {
        super(activity, columns);
    }

    /**
     * Swaps in the caller's list itself and redraws the whole grid, because any item may have
     * changed.
     */
    public void setItems(ArrayList<ModelStatus> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_file_view, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder view = (StatusViewHolder) holder;
        // The position passed in indexes items directly.
        ModelStatus status = items.get(position);
        view.name.setText(status.title);
        // Only a path ending in lowercase ".mp4" counts as a video, so ".MP4" gets no play mark.
        view.playButton.setVisibility(status.path.endsWith(".mp4") ? View.VISIBLE : View.GONE);
        // The path is loaded and cropped to fill the cell.
        com.bumptech.glide.Glide.with(activity).load(status.path).centerCrop().into(view.thumbnail);
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getDataViewType(int position) {
        // Every data cell has the same view type, 0, so one view holder layout serves them all.
        return 0;
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playButton;
        public TextView name;

        public StatusViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.pc);
            playButton = view.findViewById(R.id.iv_play);
            name = view.findViewById(R.id.tv_fileName);
        }
    }
}
