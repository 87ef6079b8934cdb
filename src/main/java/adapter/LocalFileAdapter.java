/*
 * Binds downloaded files into a grid with one cell per file. NativeAdGridAdapter places the cells
 * among ads and asks this class for count, view type and per-item binding. Each cell loads its
 * path through Glide and shows a play icon for .mp4 names, which starts VideoPlayerActivity from
 * host. A tap anywhere in the cell opens Download_FullViewActivity. That step casts listener to
 * DownloadsFragment and sends the fragment's fileList with the unchanged position, so the listener
 * has to be that fragment.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.VideoPlayerActivity;

import ads.support.NativeAdGridAdapter;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import callback.FileActionListener;

import fragment.DownloadsFragment;

import java.io.File;
import java.util.ArrayList;

import listener.DebouncedClickListener;

public class LocalFileAdapter extends NativeAdGridAdapter<File> {

    /**
     * Used only to start the video player. Inflation and Glide use the inherited activity field
     * instead.
     */
    public SplashActivity host;

    public ArrayList<File> files;
    public LayoutInflater inflater;
    public FileActionListener listener;

    /**
     * The first activity goes to the base class and host is kept for starting the player. inflater
     * stays null until the first createItemViewHolder.
     */
    public LocalFileAdapter(SplashActivity activity, ArrayList<File> files, FileActionListener listener, SplashActivity host, int columns) {
        super(activity, columns);
        this.files = files;
        this.listener = listener;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The cached inflater is set but rows are inflated from activity.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        return new FileViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.items_file_view, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FileViewHolder fileView = (FileViewHolder) holder;
        // Captured as final so the play handler opens the file shown at bind time.
        final File file = this.files.get(position);
        try {
            // Only .mp4 files get the play button; a name without a dot is no video.
            if (file.getName().endsWith(".mp4")) {
                fileView.playButton.setVisibility(View.VISIBLE);
            } else {
                fileView.playButton.setVisibility(View.GONE);
            }
            // Each bind sets a fresh DebouncedClickListener built with 2000, replacing the one
            // from any earlier bind of this holder.
            fileView.playButton.setOnClickListener(new DebouncedClickListener(2000) {
                @Override
                public void onDebouncedClick(View v) {
                    Intent intent = new Intent(LocalFileAdapter.this.activity, VideoPlayerActivity.class);
                    intent.putExtra("PathVideo", file.getPath());
                    host.startActivity(intent);
                }
            });
            // A failed load lands in the catch below, which only prints the trace.
            com.bumptech.glide.Glide.with(this.activity).load(file.getPath()).into(fileView.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the cell stays tappable even when the thumbnail step throws.
        fileView.container.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the full view over the listener's whole file list at the tapped position
                DownloadsFragment fragment = (DownloadsFragment) listener;
                Intent intent = new Intent(fragment.context, Download_FullViewActivity.class);
                intent.putExtra("ImageDataFile", fragment.fileList);
                // The adapter position is passed as is under "Position", with the list under
                // "ImageDataFile".
                intent.putExtra("Position", position);
                fragment.hostActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getDataViewType(int position) {
        // Every data cell shares the items_file_view layout, so one type, 0, is enough.
        return 0;
    }

    @Override
    public int getDataCount() {
        // Counts only files; ad slots come from the base class.
        return this.files.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView playButton;
        public ImageView thumbnail;
        public RelativeLayout container;

        public FileViewHolder(View view) {
            super(view);
            this.playButton = (ImageView) view.findViewById(R.id.iv_play);
            this.thumbnail = (ImageView) view.findViewById(R.id.pc);
            this.container = (RelativeLayout) view.findViewById(R.id.rl_main);
            TextView tv_FileName = (TextView) view.findViewById(R.id.tv_fileName);
            CardView cardView = (CardView) view.findViewById(R.id.main_ly);

            // The 500 ms FadeInUp runs once, when the holder is created; binding a recycled holder
            // again does not replay it.
            YoYo.with(Techniques.FadeInUp).duration(500).playOn(view.findViewById(R.id.main_ly));

        }
    }
}
