/*
 * Lists the files in Utils.RootDirectoryAllVideoShow in a grid and opens a full view when one is
 * tapped. loadFiles rebuilds the file list, adapter and layout manager on every onResume, so files
 * that changed while away show on return. Swipe-to-refresh is handed to CreationRefreshListener
 * with this activity. FileGridAdapter gets this activity as its FileClickListener, so taps return
 * to onFileClick, which passes the whole list and the tapped position.
 */
package app.video.download.hdplayer.appcontent.allvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.FileGridAdapter;
import app.video.download.hdplayer.R;
import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;
import listener.FileClickListener;
import listener.DebouncedClickListener;
import handlers.CreationRefreshListener;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends SplashActivity implements FileClickListener {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ArrayList<File> files;
    public FileGridAdapter adapter;
    public LinearLayout noResultLayout;

    /**
     * files gets a new list each time instead of being cleared. When listFiles returns null, no
     * new adapter is set and the recycler keeps its previous one.
     */
    public final void loadFiles() {
        files = new ArrayList<>();

        // File.listFiles returns null when the path is not a readable directory, and it does not
        // guarantee any order.
        File[] list = Utils.RootDirectoryAllVideoShow.listFiles();

        if (list != null) {

            for (File file : list) {
                files.add(file);
            }
            adapter = new FileGridAdapter(this, files, this, 4);
            recyclerView.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            // Items of view type 1 take the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Other view types take one of the two columns, so two such items sit side by
                    // side; the lookup reads the adapter field at call time.
                    if (adapter.getItemViewType(position) == 1) return 2;
                    return 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Runs on both paths, so an empty or unreadable directory shows the no-result layout.
        noResultLayout.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (AdManager.adConfig.adOnBack) {
            showInterstitialThenRun(
                    new SplashSingleInstance.SplashFinishedListener() {
                        @Override
                        public void onFinished() {
                            MyCreationActivity.super.getOnBackPressedDispatcher().onBackPressed();
                        }
                    }
            );
        } else {
            super.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        recyclerView = findViewById(R.id.rv_fileList);
        swipeRefresh = findViewById(R.id.swiperefresh);
        noResultLayout = findViewById(R.id.tv_NoResult);

        swipeRefresh.setOnRefreshListener(new CreationRefreshListener(this));

        findViewById(R.id.ivBack).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Because onResume follows onCreate, this also performs the first load.
        loadFiles();
    }

    @Override
    public void onFileClick(int position, File file) {
        Intent intent = new Intent(this, Download_FullViewActivity.class);
        // The whole list is passed as a Serializable extra, which works because ArrayList and File
        // are both Serializable; Position indexes that list.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        startActivity(intent);
    }
}
