/*
 * Shows the .jpg entries of a status list in a two-column grid and saves or opens one when it is
 * tapped. The list comes from the constructor, or from the host activity's loadStatuses() when the
 * system re-creates the fragment; loadImages filters it and attaches a fresh adapter, and swipe
 * refresh runs loadImages again. Each bound cell routes its download button to handleItemAction
 * with action 0 (save) and its body with action 1 (open in the image viewer). Saving goes through
 * the scoped storage helpers from API 30, and otherwise copies the file into rootPath, renames it
 * and asks the media scanner to index it.
 */
package app.statussaver.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.Const;
import app.video.download.hdplayer.appcontent.videodownloader.model.StoryModel;
import app.video.download.hdplayer.appcontent.whatsappstatussaver.WhatzImageViewerActivity;
import app.video.download.hdplayer.appcontent.whatsappstatussaver.WhatzRecentStatusActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ads.support.NativeAdGridAdapter;

import org.apache.commons.io.FileUtils;
import storage.ScopedStorageHelper;
import listener.DebouncedClickListener;
import media.MediaStoreSaver;

public class RecentImagesFragment extends Fragment {

    public WhatzRecentStatusActivity activity;
    public LinearLayout noResultView;
    public RecyclerView recyclerView;

    public ArrayList<Object> stories;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Save folder with a trailing slash, so a file name can be appended directly.
     */
    public String rootPath = Const.RootDirectoryWhatsappShow+"/";

    public RecentImagesFragment() {
    }

    /**
     * Only this constructor sets activity; the no-argument one leaves it null, which onCreateView
     * takes as the sign to fetch the list itself.
     */
    public RecentImagesFragment(WhatzRecentStatusActivity activity, ArrayList<Object> stories) {
        this.activity = activity;
        this.stories = stories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.status_main, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noResultView = rootView.findViewById(R.id.tv_NoResult);
        swipeRefresh = rootView.findViewById(R.id.srlStatus);

        if (activity == null) {
            // Re-created by the system without arguments: the host lists the statuses again.
            activity = (WhatzRecentStatusActivity) getActivity();
            stories = activity.loadStatuses();
        }
        loadImages();

        // Refresh re-filters the stories list the fragment already holds; it does not call
        // loadStatuses() again.
        swipeRefresh.setOnRefreshListener(() -> {
            loadImages();
            // The spinner is stopped right after loadImages returns, since that method does all
            // its work synchronously on the main thread.
            swipeRefresh.setRefreshing(false);
        });
        return rootView;
    }

    public final void loadImages() {
        ArrayList<Object> filteredStories = new ArrayList<>();
        // Every element must be a StoryModel or the cast throws ClassCastException; the ".jpg"
        // match is case-sensitive, so a URI ending in ".JPG" is left out.
        for (int i = 0; i < stories.size(); i++) {
            StoryModel story = (StoryModel) stories.get(i);
            if (story.getUri().toString().endsWith(".jpg")) {
                filteredStories.add(story);
            }
        }

        // With no .jpg entries no adapter is built; otherwise each call replaces the grid's
        // adapter and layout manager with new ones.
        if (filteredStories.size() > 0) {
            // The activity is passed where a SplashActivity is expected, so the host activity type
            // is a subtype of it; 4 goes to the base class as its columns argument.
            RecentImageAdapter adapter = new RecentImageAdapter(activity,4);

            GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
            // This lookup closes over the local adapter of this call, so an adapter built by a
            // later call does not affect it.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 1 fills both grid columns
                    if (adapter.getItemViewType(position) == 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // Items are set after the adapter is attached and then announced as inserted from
            // position 0; for three .jpg stories that is notifyItemRangeInserted(0, 3).
            ArrayList<Object> items = new ArrayList<>(filteredStories);
            adapter.items = items;
            int startPosition = 0;
            int itemCount = items.size();
            adapter.notifyItemRangeInserted(startPosition, itemCount);
        } else {
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    public void handleItemAction(StoryModel story, int action) {
        // Action 0 saves and action 1 opens the viewer; any other value does nothing.
        if (action == 0) {

            // API 30 and up save through the scoped storage helpers in a fixed order: prepare,
            // save the story path, then finishSave with the story's file name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ScopedStorageHelper.prepare();
                try {
                    // A failed save is logged and ends here, so it is neither published by
                    // finishSave nor reported as saved.
                    MediaStoreSaver.save(activity, Uri.parse(story.getPath()).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ScopedStorageHelper.finishSave(activity,story.getFilename());
                Toast.makeText(activity, "Saved...", Toast.LENGTH_SHORT).show();
            } else {
                // Below API 30 the file is copied by path, creating the save folder first if it is
                // absent.
                File dir = Const.RootDirectoryWhatsappShow;
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String path = story.getPath();

                // name is the last path segment, e.g. /x/y/123456789012abc.jpg gives
                // 123456789012abc.jpg.
                String name = path.substring(path.lastIndexOf("/") + 1);
                try {
                    FileUtils.copyToDirectory(new File(path), new File(rootPath));
                } catch (IOException e) {
                    // A failed copy ends the save: there is nothing to rename, scan or report.
                    e.printStackTrace();
                    return;
                }

                // The copy keeps the original name; editedname drops its first 12 characters, so
                // 123456789012abc.jpg becomes abc.jpg, and a name shorter than 12 characters
                // throws StringIndexOutOfBoundsException.
                String editedname = name.substring(12);

                MediaScannerConnection.scanFile(activity, new String[]{new File(rootPath + editedname).getAbsolutePath()}, new String[]{story.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

                // Renames the copy from its original name to editedname; the toast then shows the
                // saved_to text followed by the full new path.
                File copied = new File(rootPath, name);
                File renamed = new File(rootPath, editedname);
                copied.renameTo(renamed);
                Toast.makeText(activity, this.activity.getResources().getString(R.string.saved_to) + rootPath + editedname, Toast.LENGTH_SHORT).show();
            }
        } else if (action == 1) {
            long currentTime = System.currentTimeMillis();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(currentTime);
            Intent intent;
            // The viewer receives the story URI under "image", the literal "image" under "type"
            // and the story's pack under "pack".
            intent = new Intent(activity, WhatzImageViewerActivity.class);
            intent.putExtra("image", story.getUri().toString());
            intent.putExtra("type", "image");
            intent.putExtra("pack", story.getPack());
            activity.startActivity(intent);

        }
    }
    /**
     * Supplies the data count, data view type and cell views through the hooks it overrides from
     * the ad grid base class.
     */
    public class RecentImageAdapter extends NativeAdGridAdapter<Object> {

        /**
         * Assigned by loadImages after the adapter is attached; getDataCount reads its size.
         */
        public ArrayList<Object> items;
        public SplashActivity context;

        public RecentImageAdapter(SplashActivity context, int columns) {
            super(context, columns);
            this.context = context;
        }

        @Override
        public int getDataCount() {
            return items.size();
        }

        @Override
        public int getDataViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new RecentImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_wa, parent, false));
        }

        public class RecentImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView image,downloadButton;

            public RecentImageViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img_image);
                downloadButton = itemView.findViewById(R.id.downloadID);
            }
        }

        @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecentImageViewHolder viewHolder = (RecentImageViewHolder) holder;
            // The model is captured per bind, so each listener acts on the story shown when the
            // cell was bound.
            StoryModel model = (StoryModel) items.get(position);

            Uri uri = model.getUri();
            // Glide loads the story URI center-cropped into the cell's image view.
            com.bumptech.glide.Glide.with(context).load(uri).centerCrop().into(viewHolder.image);


            // A new listener pair is set on every bind, replacing the one from the cell's previous
            // item; the download button saves and the cell body opens.
            viewHolder.downloadButton.setOnClickListener(new DebouncedClickListener(2000L) {
                @Override
                public void onDebouncedClick(View v) {
                    handleItemAction(model, 0);
                }

            });
            viewHolder.itemView.setOnClickListener(new DebouncedClickListener(2000L) {
                @Override
                public void onDebouncedClick(View v) {
                    handleItemAction(model, 1);
                }

            });
        }
    }
}
