/*
 * Binds each file of a grid to a thumbnail cell. NativeAdGridAdapter decides where data items sit
 * among ads and asks this class only for the data count, view type and per-item binding. Binding
 * loads the file path into the thumbnail with Glide and shows the play icon for .mp4 names. Both
 * the play icon and the whole cell report to listener.onFileClick with the position and the file.
 * The adapter itself opens nothing.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import ads.support.NativeAdGridAdapter;

import java.io.File;
import java.util.ArrayList;

import listener.FileClickListener;

/**
 * Grid of files mixed with native ads by the base class; positions passed to bindItemViewHolder index
 * this.files directly.
 */
public class FileGridAdapter extends NativeAdGridAdapter<File> {
    public Context context;
    public ArrayList<File> files;
    public FileClickListener listener;

    public FileGridAdapter(SplashActivity activity, ArrayList<File> files, FileClickListener listener, int columns) {
        // The columns count goes straight to the base class; this class keeps no copy of it.
        super(activity, columns);
        this.context = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_file_view, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FileViewHolder fileView = (FileViewHolder) holder;
        // Read once per bind and captured as final, so both click handlers report the file and
        // position shown at bind time, not at tap time.
        final File file = this.files.get(position);
        try {
            // Only .mp4 files get the play button; a name without a dot is no video.
            if (file.getName().endsWith(".mp4")) {
                fileView.playButton.setVisibility(View.VISIBLE);
            } else {
                fileView.playButton.setVisibility(View.GONE);
            }
            // The play icon reports the same call as a cell tap, so the listener cannot tell the
            // two apart.
            fileView.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFileClick(position, file);
                }
            });
            // If anything in this block throws, the exception is swallowed, and the icon and
            // thumbnail may keep what a recycled holder showed before.
            com.bumptech.glide.Glide.with(FileGridAdapter.this.context).load(file.getPath()).into(fileView.thumbnail);
        } catch (Exception e) {
        }
        // Set outside the try so the whole cell stays clickable even when the thumbnail load
        // throws.
        fileView.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onFileClick(position, file);

            }
        });
    }

    @Override
    public int getDataViewType(int position) {
        // Every data cell uses the same layout, so one type, 0, covers them all.
        return 0;
    }

    @Override
    public int getDataCount() {
        // Counts only the files. Ad slots come from the base class on top of this number.
        return this.files.size();
    }

    /**
     * Inner, non-static holder; it keeps the three views binding touches.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView playButton;

        public ImageView thumbnail;

        public RelativeLayout container;


        public FileViewHolder(View view) {
            super(view);
            this.playButton = (ImageView) view.findViewById(R.id.iv_play);
            this.thumbnail = (ImageView) view.findViewById(R.id.pc);
            this.container = (RelativeLayout) view.findViewById(R.id.rl_main);
            TextView tv_FileName = (TextView) view.findViewById(R.id.tv_fileName);

        }


    }


}
