/*
 * Lists the .jpg files in the save folder as a two-column grid, reloading on swipe refresh.
 * loadSavedImages starts a fresh list, lists the folder on the main thread and hands the array to
 * an AsyncTask: SavedImagesLoader from API 30, LegacySavedImagesLoader below, which behave alike
 * except for the span size lookup class they install. doInBackground turns each .jpg into a
 * ModelStatus in the task's list; onPostExecute, on the main thread, toggles the no-result view
 * and installs a new StatusGridAdapter and GridLayoutManager with that list. The span size lookups
 * reach the adapter through the task's fragment field, so adapter must be assigned before layout.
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
 * Lists saved .jpg files from the save folder; swipe refresh calls onRefresh(), which reloads.
 */
public class SavedImagesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


        public RecyclerView recyclerView;

        /**
         * Replaced by each finished load; the span size lookups read this field on every call.
         */
        public StatusGridAdapter adapter;

        public LinearLayout noResultView;

        public SwipeRefreshLayout swipeRefresh;

        /**
         * Replaced by loadSavedImages before each load; a loader copies the reference when
         * constructed, so construction must follow the replacement.
         */
        public ArrayList<ModelStatus> savedStatuses;

        /**
         * Save folder with a trailing slash, so loaders can append a file name.
         */
        public String rootPath = Const.RootDirectoryWhatsappShow+"/";

        /**
         * Context for the grid's layout manager; set only by the one-argument constructor.
         */
        public Activity activity;

        public SavedImagesFragment() {
        }

        public SavedImagesFragment(Activity activity) {
            this.activity=activity;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_saved_images, container, false);
            recyclerView = v.findViewById(R.id.rv_status);
            swipeRefresh=v.findViewById(R.id.contentView);

            // The fragment is its own refresh listener, so a swipe calls onRefresh and reloads.
            swipeRefresh.setOnRefreshListener(this);

            noResultView =  v.findViewById(R.id.tv_NoResult);

            // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
            recyclerView.setHasFixedSize(true);

            loadSavedImages();
            return v;
        }


        @Override
        public void onRefresh() {
            loadSavedImages();
        }

        public void loadSavedImages(){
            // A new list is made before the loader is constructed, since the loader keeps the
            // reference it sees at that moment.
            savedStatuses = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the folder MediaStoreSaver writes, Download/WhatsappSaver, is read.
                File file = new File(rootPath);
                // A folder that cannot be listed (listFiles() returns null) counts as empty.
                if (file.exists() && file.listFiles() != null) {
                    final File[] statusFiles=file.listFiles();
                    int length = statusFiles.length;
                    // execute() runs doInBackground off the main thread and onPostExecute back on
                    // it.
                    new SavedImagesLoader(statusFiles).execute();

                }else {
                    // The no-result view is made visible here; a later load that finds images hides
                    // it again.
                    noResultView.setVisibility(View.VISIBLE);
                }
            }else {
                File file = new File(rootPath);
                if (file.exists() && file.listFiles() != null) {
                    final File[] statusFiles=file.listFiles();
                    int length = statusFiles.length;
                    // Below API 30 the legacy loader takes the listing; the empty-folder handling
                    // matches the branch above.
                    new LegacySavedImagesLoader(statusFiles).execute();

                }else {
                    noResultView.setVisibility(View.VISIBLE);
                }
            }
            // The spinner stops as soon as the task is started, before its results are shown.
            swipeRefresh.setRefreshing(false);
        }

        public class SavedImagesLoader extends AsyncTask<Void, Void, Void> {

            // Enclosing fragment, read by the span size lookup
            public final SavedImagesFragment fragment = SavedImagesFragment.this;

            private final File[] statusFiles;

            // This load's own list: a refresh gives the fragment a new one, which this task never fills.
            private final ArrayList<ModelStatus> savedStatuses = SavedImagesFragment.this.savedStatuses;

            public SavedImagesLoader(File[] statusFiles) {
                this.statusFiles = statusFiles;
            }

            @Override
            protected Void doInBackground(Void... params) {
                // One-element array reused as the current file's path on each iteration.
                final String title[]={""};
                for (int i=0;i<statusFiles.length;i++){
                    final String fileName = statusFiles[i].getName();
                    // getEditFilename is unused; a name shorter than 4 characters gives "".
                    String getEditFilename = fileName.substring(0, Math.max(0, fileName.length() - 4));

                    // The match is case-sensitive, so a file named photo.JPG is skipped.
                    if (statusFiles[i].getName().endsWith(".jpg")) {
                        title[0] =rootPath
                                + statusFiles[i].getName();
                        // The title is the name without its last 4 characters, e.g. photo.jpg
                        // gives photo; the .jpg check above guarantees at least 4.
                        ModelStatus modelStatus = new ModelStatus(title[0], statusFiles[i].getName().substring(0, statusFiles[i].getName().length() - 4), 0, "com.whatsapp");
                        savedStatuses.add(modelStatus);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // An empty result shows the no-result view and any other hides it; the grid is
                // rebuilt in both cases.
                if(savedStatuses.toArray().length<=0){
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    noResultView.setVisibility(View.GONE);
                }
                // getActivity() must return a SplashActivity here, or the cast throws ClassCastException.
                adapter=new StatusGridAdapter((SplashActivity)getActivity(),4);
                // The adapter field is set before the lookup is created, since the lookup reads it
                // through fragment.
                recyclerView.setAdapter(adapter);
                GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
                layoutManager.setSpanSizeLookup(new ImageSpanSizeLookup(SavedImagesLoader.this));
                recyclerView.setLayoutManager(layoutManager);
                // Items are handed over last, after adapter and layout manager are both installed.
                adapter.setItems(savedStatuses);

            }
        }

        /**
         * Pre-API 30 loader with the same scan, title and visibility rules; it installs
         * LegacyImageSpanSizeLookup instead.
         */
        public class LegacySavedImagesLoader extends AsyncTask<Void, Void, Void> {

            // Enclosing fragment, read by the span size lookup
            public final SavedImagesFragment fragment = SavedImagesFragment.this;

            private final File[] statusFiles;

            // This load's own list: a refresh gives the fragment a new one, which this task never fills.
            private final ArrayList<ModelStatus> savedStatuses = SavedImagesFragment.this.savedStatuses;

            public LegacySavedImagesLoader(File[] statusFiles) {
                this.statusFiles = statusFiles;
            }

            @Override
            protected Void doInBackground(Void... params) {
                final String title[]={""};
                for (int i=0;i<statusFiles.length;i++){
                    final String fileName = statusFiles[i].getName();
                    String getEditFilename = fileName.substring(0, Math.max(0, fileName.length() - 4));

                    if (statusFiles[i].getName().endsWith(".jpg")) {
                        title[0] =rootPath+(statusFiles[i].getName());
                        // Same title rule: the last 4 characters, the .jpg extension, are dropped.
                        ModelStatus modelStatus = new ModelStatus(title[0], statusFiles[i].getName().substring(0, statusFiles[i].getName().length() - 4), 0, "com.whatsapp");
                        savedStatuses.add(modelStatus);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Empty shows the no-result view, anything else hides it, as in the API 30 loader.
                if(savedStatuses.toArray().length<=0){
                    noResultView.setVisibility(View.VISIBLE);
                } else {
                    noResultView.setVisibility(View.GONE);
                }
                adapter=new StatusGridAdapter((SplashActivity)getActivity(),4);
                recyclerView.setAdapter(adapter);
                GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
                // The lookup follows this task's fragment field to the adapter just assigned.
                layoutManager.setSpanSizeLookup(new LegacyImageSpanSizeLookup(LegacySavedImagesLoader.this));
                recyclerView.setLayoutManager(layoutManager);
                adapter.setItems(savedStatuses);

            }
        }


    }
