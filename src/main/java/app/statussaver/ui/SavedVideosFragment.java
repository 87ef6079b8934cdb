/*
 * Lists the .mp4 and .gif files in the save folder as a two-column grid, reloading on swipe
 * refresh. loadSavedVideos starts a new list, lists the folder on the main thread and passes the
 * array to an AsyncTask chosen by SDK level: SavedVideosLoader from API 30,
 * LegacySavedVideosLoader below. The background step builds one ModelStatus per matching file in
 * that task's list, and the main-thread step toggles the no-result view, installs a new
 * StatusGridAdapter with a GridLayoutManager and span lookup, then hands over the list. The span
 * lookups read the adapter via the task's fragment field at layout time.
 */
package app.statussaver.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.appcontent.videodownloader.model.Const;
import app.video.download.hdplayer.appcontent.videodownloader.model.ModelStatus;

import adapters.StatusGridAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists saved .mp4 and .gif files; swipe refresh calls onRefresh(), which reloads.
 */
public class SavedVideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
        public RecyclerView recyclerView;
        /**
         * Replaced by each finished load and read by the span lookups on every call.
         */
        public StatusGridAdapter adapter;
        public LinearLayout noResultView;
        public SwipeRefreshLayout swipeRefresh;
        /**
         * Replaced at the start of each load; a loader copies the reference when constructed.
         */
        public ArrayList<ModelStatus> savedVideos;
        /**
         * Save folder with a trailing slash, so a file name can be appended directly.
         */
        public String rootPath = Const.RootDirectoryWhatsappShow+"/";
        /**
         * Layout manager context; null unless the one-argument constructor was used.
         */
        public Activity activity;
        public SavedVideosFragment() {
        }
        public SavedVideosFragment(Activity activity) {
            this.activity=activity;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_saved_video, container, false);
            recyclerView = v.findViewById(R.id.rv_status);
            swipeRefresh = v.findViewById(R.id.contentView);

            // A swipe calls onRefresh, which reruns loadSavedVideos.
            swipeRefresh.setOnRefreshListener(this);

            noResultView = v.findViewById(R.id.tv_NoResult);

            recyclerView.setHasFixedSize(true);

            loadSavedVideos();
            return v;
        }

        @Override
        public void onRefresh() {
            loadSavedVideos();
        }

        public void loadSavedVideos(){
            // A new list comes first, because the loader built below keeps whatever list the field
            // holds at that moment.
            savedVideos = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the folder MediaStoreSaver writes, Download/WhatsappSaver, is read.
                File file = new File(rootPath);
                // A folder that cannot be listed (listFiles() returns null) counts as empty.
                if (file.exists() && file.listFiles() != null) {
                    final File[] statusFiles=file.listFiles();
                    int length = statusFiles.length;
                    // The task works on this listing; files added afterwards appear only on the
                    // next refresh.
                    new SavedVideosLoader(statusFiles).execute();
                }else {
                    // A missing or unlistable folder shows the no-result view and starts no task.
                    noResultView.setVisibility(View.VISIBLE);
                }

            }else {
                File file = new File(rootPath);
                if (file.exists() && file.listFiles() != null) {
                    final File[] statusFiles=file.listFiles();
                    int length = statusFiles.length;
                    // Below API 30 the legacy loader takes the same listing; its behaviour differs
                    // only in the span lookup class it installs.
                    new LegacySavedVideosLoader(statusFiles).execute();
                }else {
                    noResultView.setVisibility(View.VISIBLE);
                }
            }
            // Stops the spinner as soon as the task is started, not when it finishes.
            swipeRefresh.setRefreshing(false);
        }

        public class SavedVideosLoader extends AsyncTask<Void, Void, Void> {

            // Enclosing fragment, read by the span size lookup
            public final SavedVideosFragment fragment = SavedVideosFragment.this;

            private final File[] statusFiles;

            // This load's own list: a refresh gives the fragment a new one, which this task never fills.
            private final ArrayList<ModelStatus> savedVideos = SavedVideosFragment.this.savedVideos;

            public SavedVideosLoader(File[] statusFiles) {
                this.statusFiles = statusFiles;
            }

            @Override
            protected Void doInBackground(Void... params) {
                for (int i=0;i<statusFiles.length;i++){
                    final String fileName = statusFiles[i].getName();
                    // Unused; a name shorter than 4 characters gives "".
                    String getEditFilename = fileName.substring(0, Math.max(0, fileName.length() - 4));

                    // Case-sensitive match on two extensions, so clip.MP4 is skipped.
                    if (statusFiles[i].getName().endsWith(".mp4")||statusFiles[i].getName().endsWith(".gif")) {
                        final String title[]={rootPath
                                + statusFiles[i].getName()};
                        // Both extensions are 4 characters with the dot, so the title drops
                        // exactly the extension: clip.mp4 gives clip, anim.gif gives anim.
                        ModelStatus modelStatus = new ModelStatus(title[0], statusFiles[i].getName().substring(0, statusFiles[i].getName().length() - 4), 0, "com.whatsapp");
                        savedVideos.add(modelStatus);
                    }


                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // An empty list shows the no-result view, anything else hides it; the grid is
                // rebuilt in both cases.
                if(savedVideos.toArray().length<=0){
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    noResultView.setVisibility(View.GONE);
                }

                // Both loaders cast getActivity() to SplashActivity; any other host activity throws
                // ClassCastException.
                adapter=new StatusGridAdapter((SplashActivity)getActivity(),4);
                GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
                // The lookup reaches the adapter assigned above through this task's fragment
                // field.
                layoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(SavedVideosLoader.this));
                recyclerView.setLayoutManager(layoutManager);
                // The layout manager is set before the adapter here, and the items are given last.
                recyclerView.setAdapter(adapter);
                adapter.setItems(savedVideos);

            }
        }

        /**
         * Pre-API 30 loader with the same filter and title rules; it installs
         * LegacyVideoSpanSizeLookup instead.
         */
        public class LegacySavedVideosLoader extends AsyncTask<Void, Void, Void> {

            // Enclosing fragment, read by the span size lookup
            public final SavedVideosFragment fragment = SavedVideosFragment.this;

            private final File[] statusFiles;

            // This load's own list: a refresh gives the fragment a new one, which this task never fills.
            private final ArrayList<ModelStatus> savedVideos = SavedVideosFragment.this.savedVideos;

            public LegacySavedVideosLoader(File[] statusFiles) {
                this.statusFiles = statusFiles;
            }

            @Override
            protected Void doInBackground(Void... params) {
                // One-element array reused as the current file's path across iterations.
                final String title[]={""};
                for (int i=0;i<statusFiles.length;i++){
                    final String fileName = statusFiles[i].getName();
                    String getEditFilename = fileName.substring(0, Math.max(0, fileName.length() - 4));

                    if (statusFiles[i].getName().endsWith(".mp4")||statusFiles[i].getName().endsWith(".gif")) {
                        title[0] =rootPath+(statusFiles[i].getName());
                        // Same title rule: the 4-character extension is cut, e.g. clip.mp4 gives
                        // clip.
                        ModelStatus modelStatus = new ModelStatus(title[0], statusFiles[i].getName().substring(0, statusFiles[i].getName().length() - 4), 0, "com.whatsapp");
                        savedVideos.add(modelStatus);
                    }


                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Same visibility rule: empty shows the no-result view, otherwise it is hidden.
                if(savedVideos.toArray().length<=0){
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    noResultView.setVisibility(View.GONE);
                }

                adapter=new StatusGridAdapter((SplashActivity)getActivity(),4);
                GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
                // The lookup follows this task's fragment field to the adapter just assigned.
                layoutManager.setSpanSizeLookup(new LegacyVideoSpanSizeLookup(LegacySavedVideosLoader.this));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setItems(savedVideos);

            }
        }

    }
